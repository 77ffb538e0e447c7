/*
 * Holds a record pairing a required string sequence_id with an optional 64-bit minimum, and moves
 * it through Thrift protocols. The presence of sequence_id is tracked by being non-null, and the
 * presence of minimum by one bit of a byte bitfield. Equality, hashing, ordering, printing and the
 * standard write all consult those presence checks rather than raw values. read and write pick
 * either a tagged-field standard scheme or a fixed-order tuple scheme from the protocol in use.
 * Java serialization reuses the same path through the compact protocol.
 */
package dev.galmebex.bender.v27;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.annotation.Nullable;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class SequenceSchema implements TBase<SequenceSchema, SequenceSchema._Fields>, java.io.Serializable, Cloneable, Comparable<SequenceSchema> {
  private static final TStruct STRUCT_DESC = new TStruct("SequenceSchema");

  /**
   * These ids must match findByThriftId and the cases in the standard reader; changing one makes
   * stored data land in the wrong field or be skipped.
   */
  private static final TField SEQUENCE_ID_FIELD_DESC = new TField("sequence_id", TType.STRING, (short)1);
  private static final TField MINIMUM_FIELD_DESC = new TField("minimum", TType.I64, (short)2);

  private static final SchemeFactory STANDARD_SCHEME_FACTORY = new SequenceSchemaStandardSchemeFactory();
  private static final SchemeFactory TUPLE_SCHEME_FACTORY = new SequenceSchemaTupleSchemeFactory();

  /**
   * Null means unset; validate rejects null, so a struct without it can't be written by the
   * standard scheme or finish a standard read.
   */
  public @Nullable String sequence_id; // required
  /**
   * The stored value means nothing unless isSetMinimum is true; a default of 0 does not imply the
   * field is set.
   */
  public long minimum; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    SEQUENCE_ID((short)1, "sequence_id"),
    MINIMUM((short)2, "minimum");

    /**
     * Filled once from every constant in the static block below, so findByName covers each field
     * name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static @Nullable _Fields findByThriftId(int fieldId) {
      // Unknown ids return null rather than throwing; the readers below skip unknown ids on their
      // own.
      switch(fieldId) {
        case 1: // SEQUENCE_ID
          return SEQUENCE_ID;
        case 2: // MINIMUM
          return MINIMUM;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // For example, id 3 throws here, while findByThriftId(3) returns null.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static @Nullable _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __MINIMUM_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SEQUENCE_ID, new FieldMetaData("sequence_id", TFieldRequirementType.REQUIRED,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MINIMUM, new FieldMetaData("minimum", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally so Thrift metadata lookups by class find these field
    // descriptions.
    FieldMetaData.addStructMetaDataMap(SequenceSchema.class, metaDataMap);
  }

  public SequenceSchema() {
  }

  /**
   * Leaves minimum unset, so a struct built this way writes only sequence_id.
   */
  public SequenceSchema(
    String sequence_id)
  {
    this.sequence_id = sequence_id;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SequenceSchema(SequenceSchema other) {
    // Copying the bitfield carries minimum's presence over; the raw minimum is then copied even
    // when unset, so both copies hold the same stored value.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetSequenceId()) {
      // Sharing the reference is enough for a deep copy because Java strings are immutable.
      this.sequence_id = other.sequence_id;
    }
    this.minimum = other.minimum;
  }

  public SequenceSchema deepCopy() {
    return new SequenceSchema(this);
  }

  @Override
  public void clear() {
    this.sequence_id = null;
    setMinimumIsSet(false);
    this.minimum = 0;
  }

  public @Nullable String getSequenceId() {
    return this.sequence_id;
  }

  public SequenceSchema setSequenceId(@Nullable String sequence_id) {
    this.sequence_id = sequence_id;
    return this;
  }

  public void unsetSequenceId() {
    this.sequence_id = null;
  }

  /** Returns true if field sequence_id is set (has been assigned a value) and false otherwise */
  public boolean isSetSequenceId() {
    return this.sequence_id != null;
  }

  /**
   * Passing true has no effect, since presence here is just non-null; a value must be assigned to
   * mark it set.
   */
  public void setSequenceIdIsSet(boolean value) {
    if (!value) {
      this.sequence_id = null;
    }
  }

  public long getMinimum() {
    return this.minimum;
  }

  /**
   * Marks the field set as well; assigning the public minimum field directly does not, so
   * isSetMinimum stays false and the standard writer omits it.
   */
  public SequenceSchema setMinimum(long minimum) {
    this.minimum = minimum;
    setMinimumIsSet(true);
    return this;
  }

  /**
   * Only clears the flag; getMinimum still returns the old stored value.
   */
  public void unsetMinimum() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MINIMUM_ISSET_ID);
  }

  /** Returns true if field minimum is set (has been assigned a value) and false otherwise */
  public boolean isSetMinimum() {
    return EncodingUtils.testBit(__isset_bitfield, __MINIMUM_ISSET_ID);
  }

  public void setMinimumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MINIMUM_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; for MINIMUM a non-null value must be a Long or the cast throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, @Nullable Object value) {
    switch (field) {
    case SEQUENCE_ID:
      if (value == null) {
        unsetSequenceId();
      } else {
        setSequenceId((String)value);
      }
      break;

    case MINIMUM:
      if (value == null) {
        unsetMinimum();
      } else {
        setMinimum((Long)value);
      }
      break;

    }
  }

  public @Nullable Object getFieldValue(_Fields field) {
    switch (field) {
    case SEQUENCE_ID:
      return getSequenceId();

    case MINIMUM:
      // Boxes the stored long even when unset, so this returns 0 after clear rather than null.
      return getMinimum();

    }
    // Not reached for the two constants; a null field already throws NullPointerException at the
    // switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case SEQUENCE_ID:
      return isSetSequenceId();
    case MINIMUM:
      return isSetMinimum();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that instanceof SequenceSchema)
      return this.equals((SequenceSchema)that);
    return false;
  }

  public boolean equals(SequenceSchema that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    boolean this_present_sequence_id = this.isSetSequenceId();
    boolean that_present_sequence_id = that.isSetSequenceId();
    // Both unset counts as equal; exactly one set makes the structs unequal.
    if (this_present_sequence_id || that_present_sequence_id) {
      if (!(this_present_sequence_id && that_present_sequence_id))
        return false;
      if (!this.sequence_id.equals(that.sequence_id))
        return false;
    }

    boolean this_present_minimum = this.isSetMinimum();
    boolean that_present_minimum = that.isSetMinimum();
    // Stored values are compared only when both are set, so two structs with minimum unset but
    // stored values 5 and 0 are still equal.
    if (this_present_minimum || that_present_minimum) {
      if (!(this_present_minimum && that_present_minimum))
        return false;
      if (this.minimum != that.minimum)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 1;

    // A presence marker goes in before each value, and an unset field adds no value, keeping the
    // hash consistent with equals.
    hashCode = hashCode * 8191 + ((isSetSequenceId()) ? 131071 : 524287);
    if (isSetSequenceId())
      hashCode = hashCode * 8191 + sequence_id.hashCode();

    hashCode = hashCode * 8191 + ((isSetMinimum()) ? 131071 : 524287);
    if (isSetMinimum())
      hashCode = hashCode * 8191 + TBaseHelper.hashCode(minimum);

    return hashCode;
  }

  @Override
  public int compareTo(SequenceSchema other) {
    // A null other throws NullPointerException here; structs of different classes are ordered by
    // class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set, because Boolean.compare(false, true) is -1; sequence_id decides
    // first and minimum breaks ties.
    lastComparison = Boolean.compare(isSetSequenceId(), other.isSetSequenceId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSequenceId()) {
      lastComparison = TBaseHelper.compareTo(this.sequence_id, other.sequence_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetMinimum(), other.isSetMinimum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMinimum()) {
      lastComparison = TBaseHelper.compareTo(this.minimum, other.minimum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public @Nullable _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public _Fields[] getFields() {
    return _Fields.values();
  }

  public Map<_Fields, FieldMetaData> getFieldMetaData() {
    return metaDataMap;
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme is chosen from the protocol's own scheme class, so the same struct may be read in
    // either layout.
    scheme(iprot).read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    scheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    // sequence_id is always printed, shown as null when unset, while minimum appears only when
    // set, giving for example SequenceSchema(sequence_id:abc, minimum:5).
    StringBuilder sb = new StringBuilder("SequenceSchema(");

    sb.append("sequence_id:");
    if (this.sequence_id == null) {
      sb.append("null");
    } else {
      sb.append(this.sequence_id);
    }
    if (isSetMinimum()) {
      sb.append(", ");
      sb.append("minimum:");
      sb.append(this.minimum);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // Only sequence_id is checked, since minimum is optional.
    if (sequence_id == null) {
      throw new TProtocolException("Required field 'sequence_id' was not present! Struct: " + toString());
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Encodes through the compact protocol into the Java stream, wrapping any TException as an
      // IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Starts from a cleared bitfield so minimum's presence comes only from what the stream
      // contains.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class SequenceSchemaStandardSchemeFactory implements SchemeFactory {
    public SequenceSchemaStandardScheme getScheme() {
      return new SequenceSchemaStandardScheme();
    }
  }

  private static class SequenceSchemaStandardScheme extends StandardScheme<SequenceSchema> {

    /**
     * Fields may arrive in any order until a STOP marker; an unknown id, or a known id with the
     * wrong wire type, is skipped, so unknown data is tolerated.
     */
    public void read(TProtocol iprot, SequenceSchema struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // SEQUENCE_ID
            if (schemeField.type == TType.STRING) {
              struct.sequence_id = iprot.readString();
              // This call changes nothing; the non-null assignment above is what marks sequence_id
              // present.
              struct.setSequenceIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MINIMUM
            if (schemeField.type == TType.I64) {
              struct.minimum = iprot.readI64();
              struct.setMinimumIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs after all fields are consumed, so a missing sequence_id throws only once
      // the whole struct has been read.
      struct.validate();
    }

    public void write(TProtocol oprot, SequenceSchema struct) throws TException {
      // Validating before any output means a null sequence_id fails without emitting a partial
      // struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Fields are written in id order, and each is written only when present.
      if (struct.sequence_id != null) {
        oprot.writeFieldBegin(SEQUENCE_ID_FIELD_DESC);
        oprot.writeString(struct.sequence_id);
        oprot.writeFieldEnd();
      }
      if (struct.isSetMinimum()) {
        oprot.writeFieldBegin(MINIMUM_FIELD_DESC);
        oprot.writeI64(struct.minimum);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SequenceSchemaTupleSchemeFactory implements SchemeFactory {
    public SequenceSchemaTupleScheme getScheme() {
      return new SequenceSchemaTupleScheme();
    }
  }

  private static class SequenceSchemaTupleScheme extends TupleScheme<SequenceSchema> {

    @Override
    public void write(TProtocol prot, SequenceSchema struct) throws TException {
      // The tuple layout carries no field ids or types, so the reader must mirror this exact
      // order: string, one-bit presence set, then any optional values.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // sequence_id takes no presence bit, since it is required.
      oprot.writeString(struct.sequence_id);
      BitSet optionals = new BitSet();
      if (struct.isSetMinimum()) {
        optionals.set(0);
      }
      // With minimum set the bit set is {0}, written as a single bit and followed by the long;
      // with it unset only the empty bit set is written.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetMinimum()) {
        oprot.writeI64(struct.minimum);
      }
    }

    @Override
    public void read(TProtocol prot, SequenceSchema struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads positionally, so this works only on data produced by the matching tuple writer
      // above.
      struct.sequence_id = iprot.readString();
      struct.setSequenceIdIsSet(true);
      // The width of 1 must equal the writer's, or the optional bits shift.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.minimum = iprot.readI64();
        struct.setMinimumIsSet(true);
      }
    }
  }

  private static <S extends IScheme> S scheme(TProtocol proto) {
    // Any protocol whose scheme is not StandardScheme gets the tuple layout; the cast to S is
    // unchecked and rests on the caller's expected type.
    return (S) (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }
}
