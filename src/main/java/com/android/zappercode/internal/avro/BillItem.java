package com.android.zappercode.internal.avro;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.io.DatumReader;
import org.apache.avro.io.DatumWriter;
import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;

/**
 * Record with four fields: three required ints and an int array. The schema below fixes the field
 * order, and the index numbers used by get, put and the builder's flags must match it.
 */
@org.apache.avro.specific.AvroGenerated
public class BillItem extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  private static final long serialVersionUID = -6520186958405320107L;
  /**
   * All four fields are required and none has a default. A builder field that was never set, or
   * was cleared, has nothing to fall back on, so build() fails for that record.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"BillItem\",\"namespace\":\"zappercode.internal.avro\",\"fields\":[{\"name\":\"MerchantInventoryId\",\"type\":\"int\"},{\"name\":\"Qty\",\"type\":\"int\"},{\"name\":\"ItemPrice\",\"type\":\"int\"},{\"name\":\"GroupIds\",\"type\":{\"type\":\"array\",\"items\":\"int\"}}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * Not final, but every encoder, decoder, reader and writer below captures this instance during
   * class initialisation. Reassigning it later would not change them.
   */
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * Writes Avro single-object encoding: a marker and the schema fingerprint, followed by the
   * binary body. The bytes are not plain binary datum encoding.
   */
  private static final BinaryMessageEncoder<BillItem> ENCODER =
      new BinaryMessageEncoder<BillItem>(MODEL$, SCHEMA$);

  /**
   * Accepts only payloads whose fingerprint matches this schema. Any other fingerprint fails
   * unless a resolver is supplied through createDecoder.
   */
  private static final BinaryMessageDecoder<BillItem> DECODER =
      new BinaryMessageDecoder<BillItem>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<BillItem> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<BillItem> createDecoder(SchemaStore resolver) {
    // The store lets payloads written with an older or newer schema be resolved by fingerprint
    // into this schema.
    return new BinaryMessageDecoder<BillItem>(MODEL$, SCHEMA$, resolver);
  }

  /** Serializes this BillItem to a ByteBuffer. */
  public ByteBuffer toByteBuffer() throws java.io.IOException {
    return ENCODER.encode(this);
  }

  /** Deserializes a BillItem from a ByteBuffer. */
  public static BillItem fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    // Throws an IOException on a missing or unknown header, or on a truncated body. It never
    // returns a partly filled record.
    return DECODER.decode(b);
  }

  /**
   * The three int fields are primitives, so they can never be null. An unset int reads as 0, not
   * as "missing".
   */
  @Deprecated public int MerchantInventoryId;
  @Deprecated public int Qty;
  @Deprecated public int ItemPrice;
  /**
   * May be null after the default constructor. Encoding a null array throws, so set it, even to an
   * empty list, before writing.
   */
  @Deprecated public List<Integer> GroupIds;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>. 
   */
  public BillItem() {}

  /**
   * All-args constructor.
   * @param MerchantInventoryId The new value for MerchantInventoryId
   * @param Qty The new value for Qty
   * @param ItemPrice The new value for ItemPrice
   * @param GroupIds The new value for GroupIds
   */
  public BillItem(Integer MerchantInventoryId, Integer Qty, Integer ItemPrice, List<Integer> GroupIds) {
    // The Integer arguments are unboxed here, so passing null for any of the first three throws a
    // NullPointerException.
    this.MerchantInventoryId = MerchantInventoryId;
    this.Qty = Qty;
    this.ItemPrice = ItemPrice;
    // The caller's list is stored as is, not copied. Later changes to that list show up in this
    // record.
    this.GroupIds = GroupIds;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public Object get(int field$) {
    // Indices 0 to 3 follow the schema field order. Boxes the int fields, so callers receive
    // Integer objects.
    switch (field$) {
    case 0: return MerchantInventoryId;
    case 1: return Qty;
    case 2: return ItemPrice;
    case 3: return GroupIds;
    default: throw new AvroRuntimeException("Bad index");
    }
  }

  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, Object value$) {
    switch (field$) {
    // A null value for an int field fails the unboxing with a NullPointerException. An Integer of
    // the wrong type fails with a ClassCastException.
    case 0: MerchantInventoryId = (Integer)value$; break;
    case 1: Qty = (Integer)value$; break;
    case 2: ItemPrice = (Integer)value$; break;
    // This cast is unchecked: a list holding non-Integer elements is accepted here and only fails
    // later, when it is read or written.
    case 3: GroupIds = (List<Integer>)value$; break;
    default: throw new AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'MerchantInventoryId' field.
   * @return The value of the 'MerchantInventoryId' field.
   */
  public Integer getMerchantInventoryId() {
    return MerchantInventoryId;
  }


  /**
   * Sets the value of the 'MerchantInventoryId' field.
   * @param value the value to set.
   */
  public void setMerchantInventoryId(Integer value) {
    // Unboxes the argument, so passing null throws.
    this.MerchantInventoryId = value;
  }

  /**
   * Gets the value of the 'Qty' field.
   * @return The value of the 'Qty' field.
   */
  public Integer getQty() {
    return Qty;
  }


  /**
   * Sets the value of the 'Qty' field.
   * @param value the value to set.
   */
  public void setQty(Integer value) {
    this.Qty = value;
  }

  /**
   * Gets the value of the 'ItemPrice' field.
   * @return The value of the 'ItemPrice' field.
   */
  public Integer getItemPrice() {
    return ItemPrice;
  }


  /**
   * Sets the value of the 'ItemPrice' field.
   * @param value the value to set.
   */
  public void setItemPrice(Integer value) {
    this.ItemPrice = value;
  }

  /**
   * Gets the value of the 'GroupIds' field.
   * @return The value of the 'GroupIds' field.
   */
  public List<Integer> getGroupIds() {
    // Returns the live list, not a copy.
    return GroupIds;
  }


  /**
   * Sets the value of the 'GroupIds' field.
   * @param value the value to set.
   */
  public void setGroupIds(List<Integer> value) {
    this.GroupIds = value;
  }

  /**
   * Creates a new BillItem RecordBuilder.
   * @return A new BillItem RecordBuilder
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Creates a new BillItem RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new BillItem RecordBuilder
   */
  public static Builder newBuilder(Builder other) {
    return new Builder(other);
  }

  /**
   * Creates a new BillItem RecordBuilder by copying an existing BillItem instance.
   * @param other The existing instance to copy.
   * @return A new BillItem RecordBuilder
   */
  public static Builder newBuilder(BillItem other) {
    return new Builder(other);
  }

  /**
   * RecordBuilder for BillItem instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<BillItem>
    implements org.apache.avro.data.RecordBuilder<BillItem> {

    private int MerchantInventoryId;
    private int Qty;
    private int ItemPrice;
    private List<Integer> GroupIds;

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
      // other.MerchantInventoryId is a primitive int and so never null. The check always passes,
      // and every int field is copied and flagged even if it was never set or was cleared in
      // other.
      if (isValidValue(fields()[0], other.MerchantInventoryId)) {
        this.MerchantInventoryId = data().deepCopy(fields()[0].schema(), other.MerchantInventoryId);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.Qty)) {
        this.Qty = data().deepCopy(fields()[1].schema(), other.Qty);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.ItemPrice)) {
        this.ItemPrice = data().deepCopy(fields()[2].schema(), other.ItemPrice);
        fieldSetFlags()[2] = true;
      }
      // The list is deep-copied, so the new builder does not share it with other. A null list in
      // other leaves this field unset.
      if (isValidValue(fields()[3], other.GroupIds)) {
        this.GroupIds = data().deepCopy(fields()[3].schema(), other.GroupIds);
        fieldSetFlags()[3] = true;
      }
    }

    /**
     * Creates a Builder by copying an existing BillItem instance
     * @param other The existing instance to copy.
     */
    private Builder(BillItem other) {
            super(SCHEMA$);
      // Same copy rule as above: the int fields always end up flagged, and only a null GroupIds
      // stays unset.
      if (isValidValue(fields()[0], other.MerchantInventoryId)) {
        this.MerchantInventoryId = data().deepCopy(fields()[0].schema(), other.MerchantInventoryId);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.Qty)) {
        this.Qty = data().deepCopy(fields()[1].schema(), other.Qty);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.ItemPrice)) {
        this.ItemPrice = data().deepCopy(fields()[2].schema(), other.ItemPrice);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.GroupIds)) {
        this.GroupIds = data().deepCopy(fields()[3].schema(), other.GroupIds);
        fieldSetFlags()[3] = true;
      }
    }

    /**
      * Gets the value of the 'MerchantInventoryId' field.
      * @return The value.
      */
    public Integer getMerchantInventoryId() {
      return MerchantInventoryId;
    }


    /**
      * Sets the value of the 'MerchantInventoryId' field.
      * @param value The value of 'MerchantInventoryId'.
      * @return This builder.
      */
    public Builder setMerchantInventoryId(int value) {
      // Always passes for an int against an int schema. It is kept so every field goes through the
      // same check.
      validate(fields()[0], value);
      this.MerchantInventoryId = value;
      fieldSetFlags()[0] = true;
      return this; 
    }

    /**
      * Checks whether the 'MerchantInventoryId' field has been set.
      * @return True if the 'MerchantInventoryId' field has been set, false otherwise.
      */
    public boolean hasMerchantInventoryId() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'MerchantInventoryId' field.
      * @return This builder.
      */
    public Builder clearMerchantInventoryId() {
      // Only the flag is reset, and the old int stays in the field. Because there is no default,
      // build() then fails for this field.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'Qty' field.
      * @return The value.
      */
    public Integer getQty() {
      return Qty;
    }


    /**
      * Sets the value of the 'Qty' field.
      * @param value The value of 'Qty'.
      * @return This builder.
      */
    public Builder setQty(int value) {
      validate(fields()[1], value);
      this.Qty = value;
      fieldSetFlags()[1] = true;
      return this; 
    }

    /**
      * Checks whether the 'Qty' field has been set.
      * @return True if the 'Qty' field has been set, false otherwise.
      */
    public boolean hasQty() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'Qty' field.
      * @return This builder.
      */
    public Builder clearQty() {
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'ItemPrice' field.
      * @return The value.
      */
    public Integer getItemPrice() {
      return ItemPrice;
    }


    /**
      * Sets the value of the 'ItemPrice' field.
      * @param value The value of 'ItemPrice'.
      * @return This builder.
      */
    public Builder setItemPrice(int value) {
      validate(fields()[2], value);
      this.ItemPrice = value;
      fieldSetFlags()[2] = true;
      return this; 
    }

    /**
      * Checks whether the 'ItemPrice' field has been set.
      * @return True if the 'ItemPrice' field has been set, false otherwise.
      */
    public boolean hasItemPrice() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'ItemPrice' field.
      * @return This builder.
      */
    public Builder clearItemPrice() {
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'GroupIds' field.
      * @return The value.
      */
    public List<Integer> getGroupIds() {
      return GroupIds;
    }


    /**
      * Sets the value of the 'GroupIds' field.
      * @param value The value of 'GroupIds'.
      * @return This builder.
      */
    public Builder setGroupIds(List<Integer> value) {
      // Throws for null, because the field's schema is a plain array with no null branch.
      validate(fields()[3], value);
      this.GroupIds = value;
      fieldSetFlags()[3] = true;
      return this; 
    }

    /**
      * Checks whether the 'GroupIds' field has been set.
      * @return True if the 'GroupIds' field has been set, false otherwise.
      */
    public boolean hasGroupIds() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'GroupIds' field.
      * @return This builder.
      */
    public Builder clearGroupIds() {
      // Drops the reference as well as the flag, so the builder no longer holds the list.
      GroupIds = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    @Override
    public BillItem build() {
      try {
        BillItem record = new BillItem();
        // defaultValue throws when the schema has no default. That applies to every field here, so
        // an unset field makes build() fail with an AvroRuntimeException wrapping the cause.
        record.MerchantInventoryId = fieldSetFlags()[0] ? this.MerchantInventoryId : (Integer) defaultValue(fields()[0]);
        record.Qty = fieldSetFlags()[1] ? this.Qty : (Integer) defaultValue(fields()[1]);
        record.ItemPrice = fieldSetFlags()[2] ? this.ItemPrice : (Integer) defaultValue(fields()[2]);
        // The flagged list is passed on without a copy, so the record shares it with this builder.
        record.GroupIds = fieldSetFlags()[3] ? this.GroupIds : (List<Integer>) defaultValue(fields()[3]);
        return record;
      } catch (Exception e) {
        // Wraps any failure, including a missing default, as an unchecked exception.
        throw new AvroRuntimeException(e);
      }
    }
  }

  private static final DatumWriter<BillItem>
    WRITER$ = (DatumWriter<BillItem>)MODEL$.createDatumWriter(SCHEMA$);

  /**
   * Java serialisation writes only the binary Avro body, with no header. readExternal must use the
   * same schema to read it back.
   */
  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  private static final DatumReader<BillItem>
    READER$ = (DatumReader<BillItem>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // Fills this instance in place instead of creating a new one, as Externalizable requires.
    READER$.read(this, SpecificData.getDecoder(in));
  }

}
