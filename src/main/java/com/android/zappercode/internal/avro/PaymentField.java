package com.android.zappercode.internal.avro;

import java.nio.ByteBuffer;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.io.DatumReader;
import org.apache.avro.io.DatumWriter;
import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;

/**
 * Record with two required int fields and two optional strings. The field order in the schema sets
 * the indices used by get, put and the builder's flags.
 */
@org.apache.avro.specific.AvroGenerated
public class PaymentField extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  private static final long serialVersionUID = 6251144271276894562L;
  /**
   * CustomText and Value are unions with null as the first branch, so null is valid for them. Type
   * and State are required and have no default.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"PaymentField\",\"namespace\":\"zappercode.internal.avro\",\"fields\":[{\"name\":\"Type\",\"type\":\"int\"},{\"name\":\"State\",\"type\":\"int\"},{\"name\":\"CustomText\",\"type\":[\"null\",\"string\"]},{\"name\":\"Value\",\"type\":[\"null\",\"string\"]}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * Produces single-object encoding: a marker and the schema fingerprint, then the body.
   */
  private static final BinaryMessageEncoder<PaymentField> ENCODER =
      new BinaryMessageEncoder<PaymentField>(MODEL$, SCHEMA$);

  /**
   * Rejects payloads whose fingerprint is not this schema's unless a resolver is given through
   * createDecoder.
   */
  private static final BinaryMessageDecoder<PaymentField> DECODER =
      new BinaryMessageDecoder<PaymentField>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<PaymentField> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<PaymentField> createDecoder(SchemaStore resolver) {
    // The store maps fingerprints of other schema versions so they can be resolved into this one.
    return new BinaryMessageDecoder<PaymentField>(MODEL$, SCHEMA$, resolver);
  }

  /** Serializes this PaymentField to a ByteBuffer. */
  public ByteBuffer toByteBuffer() throws java.io.IOException {
    return ENCODER.encode(this);
  }

  /** Deserializes a PaymentField from a ByteBuffer. */
  public static PaymentField fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    // Throws an IOException on a bad header or a truncated body.
    return DECODER.decode(b);
  }

  /**
   * Type and State are primitives, so an unset value reads as 0 rather than as absent.
   */
  @Deprecated public int Type;
  @Deprecated public int State;
  /**
   * Strings that come from a decoder may be Avro Utf8 objects rather than String. Compare them
   * through toString(), not equals() against a String.
   */
  @Deprecated public CharSequence CustomText;
  @Deprecated public CharSequence Value;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>. 
   */
  public PaymentField() {}

  /**
   * All-args constructor.
   * @param Type The new value for Type
   * @param State The new value for State
   * @param CustomText The new value for CustomText
   * @param Value The new value for Value
   */
  public PaymentField(Integer Type, Integer State, CharSequence CustomText, CharSequence Value) {
    // Unboxing: passing null for Type or State throws a NullPointerException.
    this.Type = Type;
    this.State = State;
    // Null is allowed for both text fields because of the union with null.
    this.CustomText = CustomText;
    this.Value = Value;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public Object get(int field$) {
    switch (field$) {
    case 0: return Type;
    case 1: return State;
    case 2: return CustomText;
    case 3: return Value;
    default: throw new AvroRuntimeException("Bad index");
    }
  }

  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, Object value$) {
    switch (field$) {
    // A null for the int fields throws on unboxing.
    case 0: Type = (Integer)value$; break;
    case 1: State = (Integer)value$; break;
    case 2: CustomText = (CharSequence)value$; break;
    case 3: Value = (CharSequence)value$; break;
    default: throw new AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'Type' field.
   * @return The value of the 'Type' field.
   */
  public Integer getType() {
    return Type;
  }


  /**
   * Sets the value of the 'Type' field.
   * @param value the value to set.
   */
  public void setType(Integer value) {
    // Passing null throws on unboxing.
    this.Type = value;
  }

  /**
   * Gets the value of the 'State' field.
   * @return The value of the 'State' field.
   */
  public Integer getState() {
    return State;
  }


  /**
   * Sets the value of the 'State' field.
   * @param value the value to set.
   */
  public void setState(Integer value) {
    this.State = value;
  }

  /**
   * Gets the value of the 'CustomText' field.
   * @return The value of the 'CustomText' field.
   */
  public CharSequence getCustomText() {
    return CustomText;
  }


  /**
   * Sets the value of the 'CustomText' field.
   * @param value the value to set.
   */
  public void setCustomText(CharSequence value) {
    // Null is valid here and is encoded as the null branch of the union.
    this.CustomText = value;
  }

  /**
   * Gets the value of the 'Value' field.
   * @return The value of the 'Value' field.
   */
  public CharSequence getValue() {
    return Value;
  }


  /**
   * Sets the value of the 'Value' field.
   * @param value the value to set.
   */
  public void setValue(CharSequence value) {
    this.Value = value;
  }

  /**
   * Creates a new PaymentField RecordBuilder.
   * @return A new PaymentField RecordBuilder
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Creates a new PaymentField RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new PaymentField RecordBuilder
   */
  public static Builder newBuilder(Builder other) {
    return new Builder(other);
  }

  /**
   * Creates a new PaymentField RecordBuilder by copying an existing PaymentField instance.
   * @param other The existing instance to copy.
   * @return A new PaymentField RecordBuilder
   */
  public static Builder newBuilder(PaymentField other) {
    return new Builder(other);
  }

  /**
   * RecordBuilder for PaymentField instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<PaymentField>
    implements org.apache.avro.data.RecordBuilder<PaymentField> {

    /**
     * Only flagged fields are used in build(). The others fall back to defaults, and Type and
     * State have none.
     */
    private int Type;
    private int State;
    private CharSequence CustomText;
    private CharSequence Value;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(Builder other) {
      super(other);
      // The int fields can never be null, so they are always copied and flagged, whatever their
      // state in other.
      if (isValidValue(fields()[0], other.Type)) {
        this.Type = data().deepCopy(fields()[0].schema(), other.Type);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.State)) {
        this.State = data().deepCopy(fields()[1].schema(), other.State);
        fieldSetFlags()[1] = true;
      }
      // A null text in other leaves this field unflagged. build() then asks for a default that
      // does not exist and fails.
      if (isValidValue(fields()[2], other.CustomText)) {
        this.CustomText = data().deepCopy(fields()[2].schema(), other.CustomText);
        fieldSetFlags()[2] = true;
      }
      // The text is deep-copied, so a mutable Utf8 is not shared between the two builders.
      if (isValidValue(fields()[3], other.Value)) {
        this.Value = data().deepCopy(fields()[3].schema(), other.Value);
        fieldSetFlags()[3] = true;
      }
    }

    /**
     * Creates a Builder by copying an existing PaymentField instance
     * @param other The existing instance to copy.
     */
    private Builder(PaymentField other) {
            super(SCHEMA$);
      // Same copy rules as the builder-to-builder constructor: the int fields are always flagged,
      // and a null text is left unflagged.
      if (isValidValue(fields()[0], other.Type)) {
        this.Type = data().deepCopy(fields()[0].schema(), other.Type);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.State)) {
        this.State = data().deepCopy(fields()[1].schema(), other.State);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.CustomText)) {
        this.CustomText = data().deepCopy(fields()[2].schema(), other.CustomText);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.Value)) {
        this.Value = data().deepCopy(fields()[3].schema(), other.Value);
        fieldSetFlags()[3] = true;
      }
    }

    /**
      * Gets the value of the 'Type' field.
      * @return The value.
      */
    public Integer getType() {
      return Type;
    }


    /**
      * Sets the value of the 'Type' field.
      * @param value The value of 'Type'.
      * @return This builder.
      */
    public Builder setType(int value) {
      // Always passes for an int.
      validate(fields()[0], value);
      this.Type = value;
      fieldSetFlags()[0] = true;
      return this; 
    }

    /**
      * Checks whether the 'Type' field has been set.
      * @return True if the 'Type' field has been set, false otherwise.
      */
    public boolean hasType() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'Type' field.
      * @return This builder.
      */
    public Builder clearType() {
      // Clears only the flag and leaves the old value in place. build() then fails because Type
      // has no default.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'State' field.
      * @return The value.
      */
    public Integer getState() {
      return State;
    }


    /**
      * Sets the value of the 'State' field.
      * @param value The value of 'State'.
      * @return This builder.
      */
    public Builder setState(int value) {
      validate(fields()[1], value);
      this.State = value;
      fieldSetFlags()[1] = true;
      return this; 
    }

    /**
      * Checks whether the 'State' field has been set.
      * @return True if the 'State' field has been set, false otherwise.
      */
    public boolean hasState() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'State' field.
      * @return This builder.
      */
    public Builder clearState() {
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'CustomText' field.
      * @return The value.
      */
    public CharSequence getCustomText() {
      return CustomText;
    }


    /**
      * Sets the value of the 'CustomText' field.
      * @param value The value of 'CustomText'.
      * @return This builder.
      */
    public Builder setCustomText(CharSequence value) {
      // Null is accepted because the union includes null.
      validate(fields()[2], value);
      this.CustomText = value;
      fieldSetFlags()[2] = true;
      return this; 
    }

    /**
      * Checks whether the 'CustomText' field has been set.
      * @return True if the 'CustomText' field has been set, false otherwise.
      */
    public boolean hasCustomText() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'CustomText' field.
      * @return This builder.
      */
    public Builder clearCustomText() {
      // After clearing, build() fails rather than yielding null, because the field declares no
      // default. To store null, call setCustomText(null) instead.
      CustomText = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'Value' field.
      * @return The value.
      */
    public CharSequence getValue() {
      return Value;
    }


    /**
      * Sets the value of the 'Value' field.
      * @param value The value of 'Value'.
      * @return This builder.
      */
    public Builder setValue(CharSequence value) {
      validate(fields()[3], value);
      this.Value = value;
      fieldSetFlags()[3] = true;
      return this; 
    }

    /**
      * Checks whether the 'Value' field has been set.
      * @return True if the 'Value' field has been set, false otherwise.
      */
    public boolean hasValue() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'Value' field.
      * @return This builder.
      */
    public Builder clearValue() {
      // As with CustomText, use setValue(null) to get a null in the built record, not
      // clearValue().
      Value = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    @Override
    public PaymentField build() {
      try {
        PaymentField record = new PaymentField();
        // Any unflagged field reaches defaultValue. With no defaults in the schema, that throws
        // and surfaces as an AvroRuntimeException.
        record.Type = fieldSetFlags()[0] ? this.Type : (Integer) defaultValue(fields()[0]);
        record.State = fieldSetFlags()[1] ? this.State : (Integer) defaultValue(fields()[1]);
        record.CustomText = fieldSetFlags()[2] ? this.CustomText : (CharSequence) defaultValue(fields()[2]);
        // The flagged CharSequence is passed on without a copy.
        record.Value = fieldSetFlags()[3] ? this.Value : (CharSequence) defaultValue(fields()[3]);
        return record;
      } catch (Exception e) {
        throw new AvroRuntimeException(e);
      }
    }
  }

  private static final DatumWriter<PaymentField>
    WRITER$ = (DatumWriter<PaymentField>)MODEL$.createDatumWriter(SCHEMA$);

  /**
   * Writes only the binary body, with no single-object header.
   */
  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  private static final DatumReader<PaymentField>
    READER$ = (DatumReader<PaymentField>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // Reads into this instance, which must use the same schema as the writer.
    READER$.read(this, SpecificData.getDecoder(in));
  }

}
