/*
 * Provides static validation helpers that throw BizException when a condition fails. Most helpers
 * reduce to isTrue(expression, code, message), which uses code 3000 by default. emptyValidated
 * reads named fields by reflection and fails with code 2000. assertEmpty wraps emptyValidated,
 * logging the failure and returning false instead of throwing. isNotAllNull throws
 * NullPointerException, and compareZero only returns a sign.
 */
package com.yx.tcbj.center.biz.util;

import com.dtyunxi.cube.commons.exceptions.BizException;
import com.dtyunxi.eo.BaseEo;
import com.dtyunxi.util.ReflectionUtils;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.CheckReturnValue;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.lang.NonNull;
import org.springframework.lang.Nullable;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * <p>
 * 校验工具类
 *
 */
public class AssertUtil {

    /**
     * Used only by assertEmpty, to report a failed check at error level instead of throwing.
     */
    private static final BiConsumer<String, LoggerUtil.Level> ERROR_LOG = LoggerUtil::printLog;


    /**
     * assert 工具
     *
     * @param expression
     * @param message
     */
    public static void isTrue(boolean expression, @NonNull final String message) {
        // Delegates with the generic code 3000, so callers of this form cannot tell failures apart
        // by code.
        isTrue(expression, ExceptionCode.ASSERT_NOT, message);
    }

    /**
     * 在false时打印
     *
     * @param expression
     * @param message
     * @param consumer   需要打印的内容
     */
    public static void isTrue(boolean expression, @NonNull final String message, @NonNull Consumer consumer) {
        // The callback runs only on failure and before the throw; if the callback itself throws,
        // that exception replaces the BizException.
        if (!expression) {
            consumer.accept();
            throw new BizException(message);
        }
    }

    /**
     * assert 工具
     *
     * @param expression
     * @param message
     */
    public static void isFalse(boolean expression, @NonNull final String message) {
        // Negates the condition, so the check fails when the expression is true.
        isTrue(!expression, ExceptionCode.ASSERT_NOT, message);
    }

    /**
     * assert 工具
     *
     * @param expression
     * @param code
     * @param message
     */
    public static void isTrue(boolean expression, @NonNull final String code, @NonNull final String message) {
        if (!expression) {
            throw new BizException(code, message);
        }
    }

    /**
     * 根据eo主键id进行断言
     *
     * @param eo
     * @param <E>
     */
    public static <E extends BaseEo> void assertEoByPrimaryId(E eo) {
        assertEoByPrimaryId(eo, "该id找不到数据");
    }

    /**
     * 根据eo主键id进行断言
     *
     * @param eo
     * @param message
     * @param <E>
     */
    public static <E extends BaseEo> void assertEoByPrimaryId(E eo, final String message) {
        // The null check on eo comes first, and short-circuiting keeps getId from being called on
        // a null object.
        isFalse(null == eo || null == eo.getId(), message);
    }

    /**
     * 必须input不为空
     *
     * @param obj
     * @param fields
     */
    public static void emptyValidated(@NonNull final Object obj, @NonNull final String... fields) {
        Optional.of(obj).orElseThrow(() -> new NullPointerException("check object is null"));
        Optional.of(fields).orElseThrow(() -> new NullPointerException("check field is null"));
        // Fields are checked in the given order, and the first invalid one throws, so later fields
        // are not examined.
        Stream.of(fields).forEach(x -> {
            Object fieldValue = ReflectionUtils.getFieldValue(obj, x);
            // Null always fails. A String must be non-blank. Short, Integer, Long, Float, Double
            // and BigDecimal must be strictly greater than zero. Collection and Map values must be
            // non-empty. Any other non-null type passes.
            boolean expression = fieldValue != null;
            if (expression) {
                if (fieldValue instanceof String) {
                    expression = StringUtils.isNotBlank((String) fieldValue);//不允许空字符串，去除空格
                } else if (fieldValue instanceof Short) {
                    expression = ((Short) fieldValue) > 0;//必须大于0
                } else if (fieldValue instanceof Integer) {
                    expression = ((Integer) fieldValue) > 0;//必须大于0
                } else if (fieldValue instanceof Long) {
                    expression = ((Long) fieldValue) > 0L;//必须大于0
                } else if (fieldValue instanceof Float) {
                    expression = ((Float) fieldValue) > 0.0f;//必须大于0
                } else if (fieldValue instanceof Double) {
                    expression = ((Double) fieldValue) > 0.0;//必须大于0
                } else if (fieldValue instanceof BigDecimal) {
                    expression = ((BigDecimal) fieldValue).compareTo(BigDecimal.ZERO) > 0;//必须大于0
                } else if (fieldValue instanceof Collection) {
                    expression = !CollectionUtils.isEmpty((Collection) fieldValue);//不允许为空
                } else if (fieldValue instanceof Map) {
                    expression = !CollectionUtils.isEmpty((Map) fieldValue);//不允许为空
                }
            }
            // For a field named count holding Integer 0, this throws code 2000 with the message
            // "count valid not pass".
            isTrue(expression, ExceptionCode.INVALID_PARAM, x + ExceptionCode.INVALID_MESSAGE);
        });
    }

    /**
     * 参数校验非空
     *
     * @param s            校验参数
     * @param errorMessage 错误提示语句
     */
    public static void assertNotBlank(@Nullable String s, @NonNull String errorMessage) {
        isTrue(StringUtils.isNotBlank(s), errorMessage);
    }

    /**
     * 参数校验长度
     *
     * @param s            校验参数
     * @param maxLength    最大长度
     * @param errorMessage 错误提示语句
     */
    public static void assertMaxLength(@Nullable final String s, int maxLength, @NonNull final String errorMessage) {
        // Blank input fails as well as overlong input; with maxLength 5, "abcdef" and "  " fail
        // while "abc" passes. Short-circuiting keeps length() from being called on null.
        isFalse(StringUtils.isBlank(s) || s.length() > maxLength, errorMessage);
    }

    /**
     * 比较number与0
     *
     * @param n   非null Number
     * @param <N> N
     * @return 1（大于0），-1（小于0），0（等于0或NaN）
     */
    @CheckReturnValue
    public static <N extends Number> Integer compareZero(@NonNull N n) {
        // Converting to double lets one formula handle every Number subtype.
        Objects.requireNonNull(n, "assertion number is null");
        double v = n.doubleValue();
        // Multiplying by infinity keeps only the sign. For v=3, 3*+inf=+inf>0 gives 1. For v=-2.5,
        // the first product is -inf, then -2.5*-inf=+inf>0 gives -1. For v=0 or NaN, both products
        // are NaN, so both comparisons are false and 0 is returned.
        return v * Double.POSITIVE_INFINITY - 0 > 0 ? 1 : (v * Double.NEGATIVE_INFINITY - 0 > 0 ? -1 : 0);
    }

    /**
     * 对象非空
     *
     * @param o
     * @param errorMessage 报错
     */
    public static void assertNotNull(@Nullable Object o, @NonNull String errorMessage) {
        isFalse(o == null, errorMessage);
    }

    /**
     * List非空
     *
     * @param collection
     * @param errorMessage 报错
     */
    public static void assertNotEmpty(@Nullable Collection<?> collection, @NonNull final String errorMessage) {
        // A null collection counts as empty and fails the check.
        isFalse(CollectionUtils.isEmpty(collection), errorMessage);
    }

    /**
     * Map非空
     *
     * @param map          map
     * @param errorMessage 报错
     */
    public static void assertNotEmpty(@NonNull Map<?, ?> map, @NonNull final String errorMessage) {
        // Despite the NonNull marker, MapUtils.isNotEmpty returns false for null, so a null map
        // fails here too.
        isTrue(MapUtils.isNotEmpty(map), errorMessage);
    }

    /**
     * 数组非空
     *
     * @param array        数组
     * @param errorMessage 报错
     */
    public static void assertNotEmpty(@Nullable Object[] array, @NonNull final String errorMessage) {
        // A null array and a zero-length array both fail.
        isFalse(ObjectUtils.isEmpty(array), errorMessage);
    }

    /**
     * 验证obj中非空属性
     *
     * @param obj
     * @param fields
     * @return true(非空), false(无效)
     */
    public static boolean assertEmpty(@NonNull final Object obj, @NonNull final String... fields) {
        // Any exception, including NullPointerException for a null object or a reflection error on
        // a bad field name, becomes false here instead of reaching the caller.
        try {
            emptyValidated(obj, fields);
            return true;
        } catch (Exception e) {
            ERROR_LOG.accept("Assert Empty valid not pass" + e, LoggerUtil.Level.error);
            return false;
        }
    }

    /**
     * 要校验的内容不能全为空
     *
     * @param message
     * @param o
     * @param <O>
     */
    @SafeVarargs
    public static <O> void isNotAllNull(@NonNull final String message, @NonNull O... o) {
        // A null varargs array throws here without the caller's message.
        Objects.requireNonNull(o);
        // Only null entries are dropped; for ("msg", null, "a") one element remains, so the check
        // passes.
        boolean empty = CollectionUtils.isEmpty(Stream.of(o).filter(Objects::nonNull).collect(Collectors.toList()));
        if (empty) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Error codes and the message suffix shared by all the checks above.
     */
    interface ExceptionCode {
        //error code
        String INVALID_PARAM = "2000";
        /**
         * Code used by the plain isTrue and isFalse forms and by every helper built on them.
         */
        String ASSERT_NOT = "3000";
        /**
         * Appended to the field name in emptyValidated failures.
         */
        String INVALID_MESSAGE = " valid not pass";
    }

}
