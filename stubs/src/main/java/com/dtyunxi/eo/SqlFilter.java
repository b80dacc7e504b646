// Stand-in for the platform's SQL filter (com.dtyunxi persistence, not available here): one condition on a property or column.
package com.dtyunxi.eo;

import java.util.Collection;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class SqlFilter {
    private final String property;
    private final String operator;
    private final Object value;

    public static SqlFilter eq(String property, Object value) {
        return new SqlFilter(property, "eq", value);
    }

    public static SqlFilter in(String property, Collection<?> values) {
        return new SqlFilter(property, "in", values);
    }
}
