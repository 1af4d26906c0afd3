/*
 * Holds one payment-code record of thirteen schema fields and converts it to and from Avro binary.
 * The fields are merchant and site ids, currency, texts, amount, tip and split flags, an optional
 * byte blob, and lists of nested bill-item and payment-field records. The parsed SCHEMA$ and the
 * custom SpecificData MODEL$ are shared static state: the message encoder and decoder, and the
 * datum writer and reader used for Java externalization, are all built from that pair. Avro's
 * reader and writer move values through get and put by field index, so those switch indices, the
 * builder's flag slots and the field order in SCHEMA$ must stay aligned. Builder records which
 * fields were set and resolves the rest in build.
 */
package com.android.zappercode.internal.avro;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.io.DatumReader;
import org.apache.avro.io.DatumWriter;
import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;

@org.apache.avro.specific.AvroGenerated
public class ZapperCode extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Pins the Java serialization identity of the class; changing it makes previously serialized
   * instances unreadable through ObjectInputStream.
   */
  private static final long serialVersionUID = -2721761555874833063L;
  /**
   * Parsed once at class load; a malformed string here would fail static initialisation of the
   * whole class. Field positions in this JSON define indices 0 to 12 used by get, put and the
   * builder, and the nested BillItem and PaymentField record shapes. BillItemNames, CustomText and
   * Value are unions with null and may be null, while every other field must be present. No field
   * declares a default.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"ZapperCode\",\"namespace\":\"zappercode.internal.avro\",\"fields\":[{\"name\":\"MerchantId\",\"type\":\"int\"},{\"name\":\"MerchantSiteId\",\"type\":\"int\"},{\"name\":\"Currency\",\"type\":\"int\"},{\"name\":\"Name\",\"type\":\"string\"},{\"name\":\"PosReference\",\"type\":\"string\"},{\"name\":\"Amount\",\"type\":\"int\"},{\"name\":\"TipOption\",\"type\":\"int\"},{\"name\":\"ShowTip\",\"type\":\"boolean\"},{\"name\":\"SplitBill\",\"type\":\"boolean\"},{\"name\":\"Reference\",\"type\":\"string\"},{\"name\":\"BillItemNames\",\"type\":[\"null\",\"bytes\"]},{\"name\":\"BillItems\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"BillItem\",\"fields\":[{\"name\":\"MerchantInventoryId\",\"type\":\"int\"},{\"name\":\"Qty\",\"type\":\"int\"},{\"name\":\"ItemPrice\",\"type\":\"int\"},{\"name\":\"GroupIds\",\"type\":{\"type\":\"array\",\"items\":\"int\"}}]}}},{\"name\":\"PaymentFields\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"PaymentField\",\"fields\":[{\"name\":\"Type\",\"type\":\"int\"},{\"name\":\"State\",\"type\":\"int\"},{\"name\":\"CustomText\",\"type\":[\"null\",\"string\"]},{\"name\":\"Value\",\"type\":[\"null\",\"string\"]}]}}}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  /**
   * Must be declared before ENCODER, DECODER, WRITER$ and READER$, because their static
   * initialisers read it and Java runs static initialisers in textual order.
   */
  private static SpecificData MODEL$ = new SpecificData() {
    @Override
    public Class getClass(org.apache.avro.Schema schema) {
      // The schema namespace differs from this Java package, so the three record names in that
      // namespace are mapped to their classes explicitly. Without this, decoding could yield
      // generic records instead of these types.
      if (schema.getType() == org.apache.avro.Schema.Type.RECORD
          && "zappercode.internal.avro".equals(schema.getNamespace())) {
        switch (schema.getName()) {
        case "ZapperCode": return ZapperCode.class;
        case "BillItem": return BillItem.class;
        case "PaymentField": return PaymentField.class;
        }
      }
      // Any other schema, including non-record types and records from other namespaces, falls back
      // to the default class lookup.
      return super.getClass(schema);
    }
  };
  /**
   * Shared instance used by toByteBuffer; it writes Avro single-object encoding, where a header
   * carrying the schema fingerprint precedes the binary body.
   */
  private static final BinaryMessageEncoder<ZapperCode> ENCODER =
      new BinaryMessageEncoder<ZapperCode>(MODEL$, SCHEMA$);

  /**
   * Shared decoder that only knows SCHEMA$, so it accepts buffers written with this exact schema
   * fingerprint.
   */
  private static final BinaryMessageDecoder<ZapperCode> DECODER =
      new BinaryMessageDecoder<ZapperCode>(MODEL$, SCHEMA$);

  /**
   * Returns the shared static decoder rather than a new one, so every caller gets the same
   * instance.
   */
  public static BinaryMessageDecoder<ZapperCode> getDecoder() {
    return DECODER;
  }

  /**
   * Builds a fresh decoder that can also look up writer schemas by fingerprint in the given store
   * and resolve them against SCHEMA$, for data written with a different schema version.
   */
  public static BinaryMessageDecoder<ZapperCode> createDecoder(SchemaStore resolver) {
    return new BinaryMessageDecoder<ZapperCode>(MODEL$, SCHEMA$, resolver);
  }

  /**
   * Produces a header-prefixed buffer that fromByteBuffer or any decoder built on SCHEMA$ can
   * read; encoding fails if a required field such as Name is null.
   */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    return ENCODER.encode(this);
  }

  /**
   * Decodes a buffer produced by toByteBuffer; a buffer whose header or fingerprint the shared
   * decoder does not recognise makes the decode fail instead of returning a record.
   */
  public static ZapperCode fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    return DECODER.decode(b);
  }

  /**
   * Public fields are read and written directly by get, put, build and the accessors. Primitive
   * fields default to 0 or false when the no-arg constructor is used.
   */
  @Deprecated public int MerchantId;
  @Deprecated public int MerchantSiteId;
  @Deprecated public int Currency;
  @Deprecated public java.lang.CharSequence Name;
  @Deprecated public java.lang.CharSequence PosReference;
  @Deprecated public int Amount;
  @Deprecated public int TipOption;
  @Deprecated public boolean ShowTip;
  @Deprecated public boolean SplitBill;
  @Deprecated public java.lang.CharSequence Reference;
  /**
   * May legitimately be null, since its schema is a union with null; the other reference fields
   * are required by the schema.
   */
  @Deprecated public java.nio.ByteBuffer BillItemNames;
  /**
   * The list is stored as given and not copied, so later changes to the caller's list show up in
   * this record.
   */
  @Deprecated public java.util.List<BillItem> BillItems;
  @Deprecated public java.util.List<PaymentField> PaymentFields;
  /**
   * Leaves reference fields null and numbers zero; DatumReader uses this and then fills each field
   * through put.
   */
  public ZapperCode() {}
  /**
   * Boxed parameters are unboxed into primitive fields, so passing null for any Integer or Boolean
   * argument throws NullPointerException. Lists and the buffer are kept by reference.
   */
  public ZapperCode(java.lang.Integer MerchantId, java.lang.Integer MerchantSiteId, java.lang.Integer Currency, java.lang.CharSequence Name, java.lang.CharSequence PosReference, java.lang.Integer Amount, java.lang.Integer TipOption, java.lang.Boolean ShowTip, java.lang.Boolean SplitBill, java.lang.CharSequence Reference, java.nio.ByteBuffer BillItemNames, java.util.List<BillItem> BillItems, java.util.List<PaymentField> PaymentFields) {
    this.MerchantId = MerchantId;
    this.MerchantSiteId = MerchantSiteId;
    this.Currency = Currency;
    this.Name = Name;
    this.PosReference = PosReference;
    this.Amount = Amount;
    this.TipOption = TipOption;
    this.ShowTip = ShowTip;
    this.SplitBill = SplitBill;
    this.Reference = Reference;
    this.BillItemNames = BillItemNames;
    this.BillItems = BillItems;
    this.PaymentFields = PaymentFields;
  }
  /**
   * Instance form of getClassSchema; Avro writers call it to decide how to encode this record.
   */
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // Index n returns the field at position n of SCHEMA$; primitives come back boxed, for example
    // index 5 yields Amount as an Integer.
    switch (field$) {
    case 0: return MerchantId;
    case 1: return MerchantSiteId;
    case 2: return Currency;
    case 3: return Name;
    case 4: return PosReference;
    case 5: return Amount;
    case 6: return TipOption;
    case 7: return ShowTip;
    case 8: return SplitBill;
    case 9: return Reference;
    case 10: return BillItemNames;
    case 11: return BillItems;
    case 12: return PaymentFields;
    // Any index outside 0 to 12 is rejected, so a schema change that adds a field must add a case
    // here too.
    default: throw new AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    // Each case casts to the type the reader produces for that schema position; a value of the
    // wrong type throws ClassCastException.
    switch (field$) {
    // Unboxing into the int field means a null value throws NullPointerException; the same holds
    // for every int and boolean case.
    case 0: MerchantId = (java.lang.Integer)value$; break;
    case 1: MerchantSiteId = (java.lang.Integer)value$; break;
    case 2: Currency = (java.lang.Integer)value$; break;
    case 3: Name = (java.lang.CharSequence)value$; break;
    case 4: PosReference = (java.lang.CharSequence)value$; break;
    case 5: Amount = (java.lang.Integer)value$; break;
    case 6: TipOption = (java.lang.Integer)value$; break;
    case 7: ShowTip = (java.lang.Boolean)value$; break;
    case 8: SplitBill = (java.lang.Boolean)value$; break;
    case 9: Reference = (java.lang.CharSequence)value$; break;
    // The null branch of the union is allowed here and simply clears the blob.
    case 10: BillItemNames = (java.nio.ByteBuffer)value$; break;
    case 11: BillItems = (java.util.List<BillItem>)value$; break;
    case 12: PaymentFields = (java.util.List<PaymentField>)value$; break;
    default: throw new AvroRuntimeException("Bad index");
    }
  }
  /**
   * Record accessors below neither validate nor copy; a setter with a null Integer or Boolean
   * throws on unboxing.
   */
  public java.lang.Integer getMerchantId() {
    return MerchantId;
  }
  public void setMerchantId(java.lang.Integer value) {
    this.MerchantId = value;
  }
  public java.lang.Integer getMerchantSiteId() {
    return MerchantSiteId;
  }
  public void setMerchantSiteId(java.lang.Integer value) {
    this.MerchantSiteId = value;
  }
  public java.lang.Integer getCurrency() {
    return Currency;
  }
  public void setCurrency(java.lang.Integer value) {
    this.Currency = value;
  }
  public java.lang.CharSequence getName() {
    return Name;
  }
  public void setName(java.lang.CharSequence value) {
    this.Name = value;
  }
  public java.lang.CharSequence getPosReference() {
    return PosReference;
  }
  public void setPosReference(java.lang.CharSequence value) {
    this.PosReference = value;
  }
  public java.lang.Integer getAmount() {
    return Amount;
  }
  public void setAmount(java.lang.Integer value) {
    this.Amount = value;
  }
  public java.lang.Integer getTipOption() {
    return TipOption;
  }
  public void setTipOption(java.lang.Integer value) {
    this.TipOption = value;
  }
  public java.lang.Boolean getShowTip() {
    return ShowTip;
  }
  public void setShowTip(java.lang.Boolean value) {
    this.ShowTip = value;
  }
  public java.lang.Boolean getSplitBill() {
    return SplitBill;
  }
  public void setSplitBill(java.lang.Boolean value) {
    this.SplitBill = value;
  }
  public java.lang.CharSequence getReference() {
    return Reference;
  }
  public void setReference(java.lang.CharSequence value) {
    this.Reference = value;
  }
  /**
   * Returns the stored buffer itself, so reading from it moves its position for every other holder
   * of the same buffer.
   */
  public java.nio.ByteBuffer getBillItemNames() {
    return BillItemNames;
  }
  public void setBillItemNames(java.nio.ByteBuffer value) {
    this.BillItemNames = value;
  }
  /**
   * Returns the live list, not a copy; edits through it change this record.
   */
  public java.util.List<BillItem> getBillItems() {
    return BillItems;
  }
  public void setBillItems(java.util.List<BillItem> value) {
    this.BillItems = value;
  }
  public java.util.List<PaymentField> getPaymentFields() {
    return PaymentFields;
  }
  public void setPaymentFields(java.util.List<PaymentField> value) {
    this.PaymentFields = value;
  }
  /**
   * Starts a builder with no fields flagged as set; all thirteen must be set before build unless a
   * default could be found.
   */
  public static Builder newBuilder() {
    return new Builder();
  }
  /**
   * Copies another builder's values and set-flags, deep-copying each valid field so the two
   * builders share no lists or buffers.
   */
  public static Builder newBuilder(Builder other) {
    return new Builder(other);
  }
  /**
   * Starts a builder from an existing record; each field the schema accepts is deep-copied and
   * flagged as set.
   */
  public static Builder newBuilder(ZapperCode other) {
    return new Builder(other);
  }
  /**
   * Keeps its own copy of every field plus a per-index flag array inherited from the base class;
   * the flag, not the stored value, decides whether build uses the value or a default.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<ZapperCode>
    implements org.apache.avro.data.RecordBuilder<ZapperCode> {
    /**
     * Primitive slots cannot express unset, which is why the flag array exists alongside them.
     */
    private int MerchantId;
    private int MerchantSiteId;
    private int Currency;
    private java.lang.CharSequence Name;
    private java.lang.CharSequence PosReference;
    private int Amount;
    private int TipOption;
    private boolean ShowTip;
    private boolean SplitBill;
    private java.lang.CharSequence Reference;
    private java.nio.ByteBuffer BillItemNames;
    private java.util.List<BillItem> BillItems;
    private java.util.List<PaymentField> PaymentFields;
    /**
     * Passing SCHEMA$ gives fields(), validate and defaultValue the schema they work from.
     */
    private Builder() {
      super(SCHEMA$);
    }
    /**
     * The superclass call copies the schema and flag state before fields are individually copied.
     */
    private Builder(Builder other) {
      super(other);
      // Each field is copied only when isValidValue accepts it for its schema; deepCopy ensures
      // nested lists and the byte buffer are not shared with the source builder.
      if (isValidValue(fields()[0], other.MerchantId)) {
        this.MerchantId = data().deepCopy(fields()[0].schema(), other.MerchantId);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.MerchantSiteId)) {
        this.MerchantSiteId = data().deepCopy(fields()[1].schema(), other.MerchantSiteId);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.Currency)) {
        this.Currency = data().deepCopy(fields()[2].schema(), other.Currency);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.Name)) {
        this.Name = data().deepCopy(fields()[3].schema(), other.Name);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.PosReference)) {
        this.PosReference = data().deepCopy(fields()[4].schema(), other.PosReference);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.Amount)) {
        this.Amount = data().deepCopy(fields()[5].schema(), other.Amount);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.TipOption)) {
        this.TipOption = data().deepCopy(fields()[6].schema(), other.TipOption);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.ShowTip)) {
        this.ShowTip = data().deepCopy(fields()[7].schema(), other.ShowTip);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.SplitBill)) {
        this.SplitBill = data().deepCopy(fields()[8].schema(), other.SplitBill);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.Reference)) {
        this.Reference = data().deepCopy(fields()[9].schema(), other.Reference);
        fieldSetFlags()[9] = true;
      }
      if (isValidValue(fields()[10], other.BillItemNames)) {
        this.BillItemNames = data().deepCopy(fields()[10].schema(), other.BillItemNames);
        fieldSetFlags()[10] = true;
      }
      if (isValidValue(fields()[11], other.BillItems)) {
        this.BillItems = data().deepCopy(fields()[11].schema(), other.BillItems);
        fieldSetFlags()[11] = true;
      }
      if (isValidValue(fields()[12], other.PaymentFields)) {
        this.PaymentFields = data().deepCopy(fields()[12].schema(), other.PaymentFields);
        fieldSetFlags()[12] = true;
      }
    }
    /**
     * Starts from SCHEMA$ with all flags clear, then marks each accepted field as set.
     */
    private Builder(ZapperCode other) {
      super(SCHEMA$);
      // Same accept-then-deepCopy pattern as the builder copy, so the new builder never aliases
      // the record's lists or buffer.
      if (isValidValue(fields()[0], other.MerchantId)) {
        this.MerchantId = data().deepCopy(fields()[0].schema(), other.MerchantId);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.MerchantSiteId)) {
        this.MerchantSiteId = data().deepCopy(fields()[1].schema(), other.MerchantSiteId);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.Currency)) {
        this.Currency = data().deepCopy(fields()[2].schema(), other.Currency);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.Name)) {
        this.Name = data().deepCopy(fields()[3].schema(), other.Name);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.PosReference)) {
        this.PosReference = data().deepCopy(fields()[4].schema(), other.PosReference);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.Amount)) {
        this.Amount = data().deepCopy(fields()[5].schema(), other.Amount);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.TipOption)) {
        this.TipOption = data().deepCopy(fields()[6].schema(), other.TipOption);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.ShowTip)) {
        this.ShowTip = data().deepCopy(fields()[7].schema(), other.ShowTip);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.SplitBill)) {
        this.SplitBill = data().deepCopy(fields()[8].schema(), other.SplitBill);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.Reference)) {
        this.Reference = data().deepCopy(fields()[9].schema(), other.Reference);
        fieldSetFlags()[9] = true;
      }
      if (isValidValue(fields()[10], other.BillItemNames)) {
        this.BillItemNames = data().deepCopy(fields()[10].schema(), other.BillItemNames);
        fieldSetFlags()[10] = true;
      }
      if (isValidValue(fields()[11], other.BillItems)) {
        this.BillItems = data().deepCopy(fields()[11].schema(), other.BillItems);
        fieldSetFlags()[11] = true;
      }
      if (isValidValue(fields()[12], other.PaymentFields)) {
        this.PaymentFields = data().deepCopy(fields()[12].schema(), other.PaymentFields);
        fieldSetFlags()[12] = true;
      }
    }
    /**
     * Returns the stored primitive boxed even when the field is not flagged, so an unset field
     * reads as 0; use hasMerchantId to tell the two apart.
     */
    public java.lang.Integer getMerchantId() {
      return MerchantId;
    }
    /**
     * Takes a primitive, so null cannot reach this field through the builder.
     */
    public Builder setMerchantId(int value) {
      // Validation runs before assignment, so a rejected value leaves both the field and its flag
      // unchanged.
      validate(fields()[0], value);
      this.MerchantId = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    public boolean hasMerchantId() {
      return fieldSetFlags()[0];
    }
    /**
     * Only the flag is reset; the old number stays in the slot but build ignores it and asks for a
     * default instead.
     */
    public Builder clearMerchantId() {
      fieldSetFlags()[0] = false;
      return this;
    }
    public java.lang.Integer getMerchantSiteId() {
      return MerchantSiteId;
    }
    public Builder setMerchantSiteId(int value) {
      validate(fields()[1], value);
      this.MerchantSiteId = value;
      fieldSetFlags()[1] = true;
      return this; 
    }
    public boolean hasMerchantSiteId() {
      return fieldSetFlags()[1];
    }
    public Builder clearMerchantSiteId() {
      fieldSetFlags()[1] = false;
      return this;
    }
    public java.lang.Integer getCurrency() {
      return Currency;
    }
    public Builder setCurrency(int value) {
      validate(fields()[2], value);
      this.Currency = value;
      fieldSetFlags()[2] = true;
      return this; 
    }
    public boolean hasCurrency() {
      return fieldSetFlags()[2];
    }
    public Builder clearCurrency() {
      fieldSetFlags()[2] = false;
      return this;
    }
    public java.lang.CharSequence getName() {
      return Name;
    }
    public Builder setName(java.lang.CharSequence value) {
      validate(fields()[3], value);
      this.Name = value;
      fieldSetFlags()[3] = true;
      return this; 
    }
    public boolean hasName() {
      return fieldSetFlags()[3];
    }
    /**
     * Reference fields are nulled as well as unflagged, which drops the builder's reference to the
     * old value.
     */
    public Builder clearName() {
      Name = null;
      fieldSetFlags()[3] = false;
      return this;
    }
    public java.lang.CharSequence getPosReference() {
      return PosReference;
    }
    public Builder setPosReference(java.lang.CharSequence value) {
      validate(fields()[4], value);
      this.PosReference = value;
      fieldSetFlags()[4] = true;
      return this; 
    }
    public boolean hasPosReference() {
      return fieldSetFlags()[4];
    }
    public Builder clearPosReference() {
      PosReference = null;
      fieldSetFlags()[4] = false;
      return this;
    }
    public java.lang.Integer getAmount() {
      return Amount;
    }
    public Builder setAmount(int value) {
      validate(fields()[5], value);
      this.Amount = value;
      fieldSetFlags()[5] = true;
      return this; 
    }
    public boolean hasAmount() {
      return fieldSetFlags()[5];
    }
    public Builder clearAmount() {
      fieldSetFlags()[5] = false;
      return this;
    }
    public java.lang.Integer getTipOption() {
      return TipOption;
    }
    public Builder setTipOption(int value) {
      validate(fields()[6], value);
      this.TipOption = value;
      fieldSetFlags()[6] = true;
      return this; 
    }
    public boolean hasTipOption() {
      return fieldSetFlags()[6];
    }
    public Builder clearTipOption() {
      fieldSetFlags()[6] = false;
      return this;
    }
    public java.lang.Boolean getShowTip() {
      return ShowTip;
    }
    public Builder setShowTip(boolean value) {
      validate(fields()[7], value);
      this.ShowTip = value;
      fieldSetFlags()[7] = true;
      return this; 
    }
    public boolean hasShowTip() {
      return fieldSetFlags()[7];
    }
    public Builder clearShowTip() {
      fieldSetFlags()[7] = false;
      return this;
    }
    public java.lang.Boolean getSplitBill() {
      return SplitBill;
    }
    public Builder setSplitBill(boolean value) {
      validate(fields()[8], value);
      this.SplitBill = value;
      fieldSetFlags()[8] = true;
      return this; 
    }
    public boolean hasSplitBill() {
      return fieldSetFlags()[8];
    }
    public Builder clearSplitBill() {
      fieldSetFlags()[8] = false;
      return this;
    }
    public java.lang.CharSequence getReference() {
      return Reference;
    }
    public Builder setReference(java.lang.CharSequence value) {
      validate(fields()[9], value);
      this.Reference = value;
      fieldSetFlags()[9] = true;
      return this; 
    }
    public boolean hasReference() {
      return fieldSetFlags()[9];
    }
    public Builder clearReference() {
      Reference = null;
      fieldSetFlags()[9] = false;
      return this;
    }
    public java.nio.ByteBuffer getBillItemNames() {
      return BillItemNames;
    }
    public Builder setBillItemNames(java.nio.ByteBuffer value) {
      validate(fields()[10], value);
      this.BillItemNames = value;
      fieldSetFlags()[10] = true;
      return this; 
    }
    public boolean hasBillItemNames() {
      return fieldSetFlags()[10];
    }
    public Builder clearBillItemNames() {
      BillItemNames = null;
      fieldSetFlags()[10] = false;
      return this;
    }
    public java.util.List<BillItem> getBillItems() {
      return BillItems;
    }
    public Builder setBillItems(java.util.List<BillItem> value) {
      validate(fields()[11], value);
      this.BillItems = value;
      fieldSetFlags()[11] = true;
      return this; 
    }
    public boolean hasBillItems() {
      return fieldSetFlags()[11];
    }
    public Builder clearBillItems() {
      BillItems = null;
      fieldSetFlags()[11] = false;
      return this;
    }
    public java.util.List<PaymentField> getPaymentFields() {
      return PaymentFields;
    }
    public Builder setPaymentFields(java.util.List<PaymentField> value) {
      // Validation runs before assignment so a value the schema rejects never reaches the field or
      // sets its flag.
      validate(fields()[12], value);
      this.PaymentFields = value;
      fieldSetFlags()[12] = true;
      return this; 
    }
    public boolean hasPaymentFields() {
      return fieldSetFlags()[12];
    }
    public Builder clearPaymentFields() {
      PaymentFields = null;
      fieldSetFlags()[12] = false;
      return this;
    }
    /**
     * Assembles a new record from the builder's current state; the builder stays usable afterwards
     * and can build again.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ZapperCode build() {
      // Any exception while resolving a field, such as an unset field with no schema default, is
      // caught below.
      try {
        ZapperCode record = new ZapperCode();
        // Flagged fields are taken from the builder; an unflagged one falls back to defaultValue,
        // and since SCHEMA$ declares no defaults, building with any field unset ends in an
        // exception.
        record.MerchantId = fieldSetFlags()[0] ? this.MerchantId : (java.lang.Integer) defaultValue(fields()[0]);
        record.MerchantSiteId = fieldSetFlags()[1] ? this.MerchantSiteId : (java.lang.Integer) defaultValue(fields()[1]);
        record.Currency = fieldSetFlags()[2] ? this.Currency : (java.lang.Integer) defaultValue(fields()[2]);
        record.Name = fieldSetFlags()[3] ? this.Name : (java.lang.CharSequence) defaultValue(fields()[3]);
        record.PosReference = fieldSetFlags()[4] ? this.PosReference : (java.lang.CharSequence) defaultValue(fields()[4]);
        record.Amount = fieldSetFlags()[5] ? this.Amount : (java.lang.Integer) defaultValue(fields()[5]);
        record.TipOption = fieldSetFlags()[6] ? this.TipOption : (java.lang.Integer) defaultValue(fields()[6]);
        record.ShowTip = fieldSetFlags()[7] ? this.ShowTip : (java.lang.Boolean) defaultValue(fields()[7]);
        record.SplitBill = fieldSetFlags()[8] ? this.SplitBill : (java.lang.Boolean) defaultValue(fields()[8]);
        record.Reference = fieldSetFlags()[9] ? this.Reference : (java.lang.CharSequence) defaultValue(fields()[9]);
        record.BillItemNames = fieldSetFlags()[10] ? this.BillItemNames : (java.nio.ByteBuffer) defaultValue(fields()[10]);
        // Set lists are handed to the record by reference, so the builder and the built record
        // share the same list objects.
        record.BillItems = fieldSetFlags()[11] ? this.BillItems : (java.util.List<BillItem>) defaultValue(fields()[11]);
        record.PaymentFields = fieldSetFlags()[12] ? this.PaymentFields : (java.util.List<PaymentField>) defaultValue(fields()[12]);
        return record;
      } catch (Exception e) {
        // Wraps the failure so callers see a single unchecked AvroRuntimeException type from
        // build.
        throw new AvroRuntimeException(e);
      }
    }
  }

  /**
   * Writer built once from MODEL$ so nested BillItem and PaymentField values are written through
   * the same class mapping.
   */
  private static final DatumWriter<ZapperCode>
    WRITER$ = (DatumWriter<ZapperCode>)MODEL$.createDatumWriter(SCHEMA$);

  /**
   * Writes the plain binary body with no single-object header or fingerprint, so only a reader
   * using this same schema, as readExternal does, can parse it.
   */
  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  /**
   * Reader paired with WRITER$; it assumes the stream was written with SCHEMA$ and does no schema
   * resolution.
   */
  private static final DatumReader<ZapperCode>
    READER$ = (DatumReader<ZapperCode>)MODEL$.createDatumReader(SCHEMA$);

  /**
   * Overwrites this instance's fields in place through put, reusing the object Java serialization
   * created with the no-arg constructor.
   */
  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    READER$.read(this, SpecificData.getDecoder(in));
  }

}
