/*
 * Models one ad serve: its prices per click, per skip and per thousand displays, its budget and
 * run window, its status, and links to an ad and a tactic plus their snapshots. A new serve comes
 * from the short constructor in NOT_START, while the long constructor rebuilds one from stored
 * values without applying any defaults. edit replaces the editable fields, and beginServe, close
 * and updateStatus move the status and stamp updateTime. Status pairs each state with the byte
 * code used to store it.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.advertising.model.AdvertisingTacticsId;
import com.brivitra.dddbase.Entity;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

@Getter
@Setter
@NoArgsConstructor
public class AdvertisingServe extends Entity<AdvertisingServeId> {

    private String name;

    /**
     * 摘要
     */
    private String explanation;

    /**
     *每次点击价格
     */
    private BigDecimal perClickPrice;

    /**
     * 每次跳过价格
     */
    private BigDecimal perSkipPrice;

    /**
     * 千次展示价格
     */
    private BigDecimal thousandShowPrice;


    /**
     * 投放预算
     */
    private BigDecimal budget;

    /**
     * 投放开始时间
     */
    private Date putStartTime;

    /**
     * 投放结束时间
     */
    private Date putEndTime;

    /**
     * 投放状态
     */
    private Status status;

    /**
     * 广告位类型
     */
    private Integer advertisingType;

    /**
     * 广告策略ID
     */
    private AdvertisingTacticsId advertisingTacticsId;

    /**
     * 广告ID
     */
    private AdvertisingId advertisingId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * 广告快照
     */
    private AdvertisingSnapshot advertisingSnapshot;

    /**
     * 广告策略快照
     */
    private AdvertisingTacticsSnapshot advertisingTacticsSnapshot;

    /**
     * Set only by the long constructor or the Lombok setter, so a serve built with the short
     * constructor keeps the int default 0.
     */
    private int scorePrioty;

    /**
     * Starts a new serve in NOT_START with createTime set to now, leaving updateTime, the
     * snapshots and scorePrioty unset. Its parameters run in a different order from the long
     * constructor's, with the prices after the ids.
     */
    public AdvertisingServe(String name, String explanation, Date putStartTime, Date putEndTime, AdvertisingTacticsId advertisingTacticsId,
                            AdvertisingId advertisingId, BigDecimal perClickPrice, BigDecimal perSkipPrice, BigDecimal thousandShowPrice, BigDecimal budget,
                            Integer advertisingType) {
        this.name = name;
        this.explanation = explanation;
        this.putStartTime = putStartTime;
        this.putEndTime = putEndTime;
        this.advertisingTacticsId = advertisingTacticsId;
        this.advertisingId = advertisingId;
        this.status = Status.NOT_START;
        this.createTime = new Date();
        this.perClickPrice = perClickPrice;
        this.perSkipPrice = perSkipPrice;
        this.thousandShowPrice = thousandShowPrice;
        this.budget = budget;
        this.advertisingType = advertisingType;

    }

    /**
     * Only name, explanation and putStartTime keep their old values when passed null. Every other
     * argument overwrites its field as given, so a caller must pass the current ids, prices,
     * budget and type to keep them. Status and createTime are left untouched.
     */
    public void edit(String name, String explanation, Date putStartTime, Date putEndTime, AdvertisingTacticsId advertisingTacticsId,
                     AdvertisingId advertisingId, BigDecimal perClickPrice, BigDecimal perSkipPrice, BigDecimal thousandShowPrice, BigDecimal budget,
                     Integer advertisingType) {
        if (name != null) {
            this.name = name;
        }
        if (explanation != null) {
            this.explanation = explanation;
        }
        if (putStartTime != null) {
            this.putStartTime = putStartTime;
        }
        //投放结束时间允许置空
        this.putEndTime = putEndTime;
        this.advertisingTacticsId = advertisingTacticsId;
        this.advertisingId = advertisingId;
        this.updateTime = new Date();
        this.perClickPrice = perClickPrice;
        this.perSkipPrice = perSkipPrice;
        this.thousandShowPrice = thousandShowPrice;
        this.budget = budget;
        this.advertisingType = advertisingType;
    }

    /**
     * Accepts any status, including null, with no check against the current one.
     */
    public void updateStatus(Status status) {
        this.status = status;
        this.updateTime = new Date();
    }

    /**
     * Moves the serve to AUDITSTART and overwrites putStartTime with the current time, replacing
     * any scheduled start.
     */
    public void beginServe() {
        this.status = Status.AUDITSTART;
        this.putStartTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * Stops the serve and overwrites putEndTime with the current time, so a planned end date is
     * lost.
     */
    public void close() {
        this.status = Status.STOP;
        this.putEndTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * These setters are written by hand, and Lombok skips generating a setter when a method with
     * that name already exists.
     */
    public void setAdvertisingTacticsSnapshot(AdvertisingTacticsSnapshot advertisingTacticsSnapshot) {
        this.advertisingTacticsSnapshot = advertisingTacticsSnapshot;
    }

    public void setAdvertisingSnapshot(AdvertisingSnapshot advertisingSnapshot) {
        this.advertisingSnapshot = advertisingSnapshot;
    }

    /**
     * Codes do not follow declaration order: NOT_START is declared last, with ordinal 4 but code
     * 2, so store getCode() rather than ordinal().
     */
    public enum Status{
        /**
         * 投放中
         */
        START("投放中", (byte) 0),
        /**
         * 投放结束
         */
        STOP("投放结束", (byte) 1),
        /**
         * 待审核
         */
        AUDITSTART("待审核", (byte) 3),
        /**
         * 审核驳回
         */
        AUDITNOPASS("审核驳回", (byte) 4),
        /**
         * 未开始
         */

        NOT_START("未开始", (byte) 2);
        private String name;
        private Byte code;

        Status(String name, Byte code) {
            this.name = name;
            this.code = code;
        }

        /**
         * Scans all values and compares codes with Objects.equals, so boxed Byte values match by
         * value. A null or unknown code, such as 5, matches nothing and returns null, which
         * callers must handle.
         */
        public static Status getStatus(Byte code) {
            for (Status status : values()) {
                if (Objects.equals(status.code, code)) {
                    return status;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public Byte getCode() {
            return code;
        }
    }

    /**
     * Rebuilds a stored serve exactly as given, with no status default and no timestamp set here.
     */
    public AdvertisingServe(String name, String explanation, BigDecimal perClickPrice, BigDecimal perSkipPrice,
                            BigDecimal thousandShowPrice, BigDecimal budget, Date putStartTime, Date putEndTime, Status status,
                            Integer advertisingType, AdvertisingTacticsId advertisingTacticsId, AdvertisingId advertisingId,
                            Date createTime, Date updateTime, AdvertisingSnapshot advertisingSnapshot,
                            AdvertisingTacticsSnapshot advertisingTacticsSnapshot,int scorePrioty) {
        this.name = name;
        this.explanation = explanation;
        this.perClickPrice = perClickPrice;
        this.perSkipPrice = perSkipPrice;
        this.thousandShowPrice = thousandShowPrice;
        this.budget = budget;
        this.putStartTime = putStartTime;
        this.putEndTime = putEndTime;
        this.status = status;
        this.advertisingType = advertisingType;
        this.advertisingTacticsId = advertisingTacticsId;
        this.advertisingId = advertisingId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.advertisingSnapshot = advertisingSnapshot;
        this.advertisingTacticsSnapshot = advertisingTacticsSnapshot;
        this.scorePrioty = scorePrioty;
    }


}
