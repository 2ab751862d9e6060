// Stand-in for the maker's shared commons library: only the members this service calls.
package com.brivitra.commons;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/** Copies same-named properties between beans (delegates to Spring's BeanUtils). */
public final class BeanUtils {

    private BeanUtils() {
    }

    public static <S, T> T convertBean(S source, T target) {
        if (source != null && target != null) {
            org.springframework.beans.BeanUtils.copyProperties(source, target);
        }
        return target;
    }

    public static <S, T> List<T> convertCollection(List<S> sources, Class<T> targetClass, BiConsumer<S, T> callback) {
        List<T> result = new ArrayList<>();
        if (sources == null) {
            return result;
        }
        for (S source : sources) {
            T target = org.springframework.beans.BeanUtils.instantiateClass(targetClass);
            convertBean(source, target);
            if (callback != null) {
                callback.accept(source, target);
            }
            result.add(target);
        }
        return result;
    }
}
