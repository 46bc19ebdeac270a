package json;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

import internal.LazyNumber;
import internal.Numbers;

/**
 * A class representing a Json primitive value. A primitive value
 * is either a String, a Boolean or a Number.
 */
public final class JsonPrimitive extends JsonElement {
  /**
   * Always a non-null Boolean, Number or String; each constructor rejects null with a
   * NullPointerException.
   */
  public final Serializable value;

  /**
   * Create a primitive containing a boolean value.
   *
   * @param bool the value to create the primitive with.
   */
  public JsonPrimitive(Boolean bool) {
    value = Objects.requireNonNull(bool);
  }

  /**
   * Create a primitive containing a {@link Number}.
   *
   * @param number the value to create the primitive with
   */
  public JsonPrimitive(Number number) {
    value = Objects.requireNonNull(number);
  }

  /**
   * Create a primitive containing a String value.
   *
   * @param string the value to create the primitive with
   */
  public JsonPrimitive(String string) {
    value = Objects.requireNonNull(string);
  }

  /**
   * Check whether this primitive contains an integral {@link Number}.
   *
   * @param primitive The primitive to check.
   */
  public static boolean isIntegral(JsonPrimitive primitive) {
    // Only BigInteger, Long, Integer, Short and Byte count; Double, Float, BigDecimal and any
    // String, even "12", do not.
    Serializable primitiveValue = primitive.value;
    if (primitiveValue instanceof Number) {
      Number number = (Number) primitiveValue;
      return number instanceof BigInteger
          || number instanceof Long
          || number instanceof Integer
          || number instanceof Short
          || number instanceof Byte;
    }
    return false;
  }

  public final BigInteger getAsBigInteger() {
    if (value instanceof BigInteger) {
      return (BigInteger) value;
    }
    if (isIntegral(this)) {
      // Exact here, since a BigInteger is returned above and the remaining integral types fit in a
      // long.
      return BigInteger.valueOf(getAsNumber().longValue());
    }
    // Other values are parsed from their text, so a Double 3.0 gives "3.0", which
    // BigInteger(String) does not accept.
    String string = getAsString();
    Numbers.checkNumberString(string);
    return new BigInteger(string);
  }

  /**
   * Convenience method to get this element as a {@link Number}.
   * If this primitive is a String value,
   * it is constructed, passing the String to the {@link LazyNumber} constructor.
   *
   * @return this element as a {@link Number}.
   * @throws UnsupportedOperationException if this primitive is neither a number nor a string
   */
  public final Number getAsNumber() {
    Serializable value = this.value;
    if (value instanceof Number) {
      return (Number) value;
    }
    if (!(value instanceof String)) {
      throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }
    return new LazyNumber((String) value);
  }

  /**
   * Convenience method to get this element as a {@link String}.
   * If this primitive is a number,
   * its String representation from {@link Number#toString} is returned.
   *
   * @return this element as a {@link String}.
   */
  public final String getAsString() {
    if (value instanceof String) {
      return (String) value;
    } else if (value instanceof Number) {
      return getAsNumber().toString();
    } else if (value instanceof Boolean) {
      return ((Boolean) value).toString();
    } else {
      // Not reached while every constructor stores a Boolean, Number or String.
      throw new AssertionError("Unexpected value type: " + value.getClass());
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    JsonPrimitive other = (JsonPrimitive) obj;
    if (value == null) {
      return other.value == null;
    }

    if (isIntegral(this) && isIntegral(other)) {
      // Comparing as BigInteger avoids truncating a value outside the long range through
      // longValue.
      if (value instanceof BigInteger || other.value instanceof BigInteger) {
        return getAsBigInteger().equals(other.getAsBigInteger());
      }
      // Integer 5 and Long 5 are equal here.
      return getAsNumber().longValue() == other.getAsNumber().longValue();
    }
    if (value instanceof Number && other.value instanceof Number) {
      if (value instanceof BigDecimal && other.value instanceof BigDecimal) {
        // Uses compareTo to ignore scale of values, e.g. `0.0` and `0.00` should be equal
        return ((value instanceof BigDecimal ? (BigDecimal) value : Numbers.parseBigDecimal(
              getAsString()))
                .compareTo(
                    other.value instanceof BigDecimal
                        ? (BigDecimal) other.value
                        : Numbers.parseBigDecimal(other.getAsString()))
            == 0);
      }
      // Remaining number pairs compare as doubles, so Integer 1 equals Double 1.0; NaN is made
      // equal to NaN, which == alone would not do.
      double thisAsDouble = value instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
      double otherAsDouble =
          other.value instanceof Number
              ? other.getAsNumber().doubleValue()
              : Double.parseDouble(other.getAsString());
      return (thisAsDouble == otherAsDouble)
          || (Double.isNaN(thisAsDouble) && Double.isNaN(otherAsDouble));
    }
    // Strings and booleans compare by value; a String "1" never equals the Number 1.
    return value.equals(other.value);
  }

  @Override
  public final int hashCode() {
    Serializable value = this.value;
    if (value == null) {
      return 31;
    }

    if (isIntegral(this)) {
      // Integral values hash through their double value, as other numbers do, so Integer 5, Long 5
      // and Double 5.0 get the same hash, as equals requires.
      long temp = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (temp ^ (temp >>> 32));
    }
    if (value instanceof Number) {
      // Adding 0.0 turns -0.0 into 0.0, which equals treats as the same value.
      long temp = Double.doubleToLongBits(getAsNumber().doubleValue() + 0.0);
      return (int) (temp ^ (temp >>> 32));
    }
    return value.hashCode();
  }

}
