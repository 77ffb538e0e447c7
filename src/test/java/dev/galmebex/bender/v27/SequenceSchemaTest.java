/*
 * Exercises SequenceSchema, a struct with a required sequence_id and an optional i64 minimum. The
 * tests cover presence flags kept apart from stored values, round trips through every Thrift
 * protocol and through Java serialization, access by field id, ordering and printing. Leaving
 * sequence_id unset makes writing and reading fail. An unset minimum is ignored by equality,
 * hashing and toString.
 */
package dev.galmebex.bender.v27;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.TSerializer;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TJSONProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

import dev.galmebex.bender.v27.SequenceSchema._Fields;

public class SequenceSchemaTest {
  /**
   * Encodes and decodes with one factory into a new instance, so the result shares no state with
   * the input and the protocol's writer and reader must agree.
   */
  private static SequenceSchema roundTrip(TProtocolFactory factory, SequenceSchema schema) throws TException {
    SequenceSchema back = new SequenceSchema();
    new TDeserializer(factory).deserialize(back, new TSerializer(factory).serialize(schema));
    return back;
  }

  @Test
  public void presence() {
    SequenceSchema schema = new SequenceSchema("a").setMinimum(5);
    schema.unsetMinimum();
    assertFalse(schema.isSetMinimum());
    // Unsetting clears only the presence flag; the getter still returns the stored 5.
    assertEquals(5, schema.getMinimum());

    // setMinimum returns the receiver, so 6 is set on schema itself before the copy. The asserts
    // below show that deepCopy carries the flags and that clearing them on copy leaves schema
    // untouched.
    SequenceSchema copy = schema.setMinimum(6).deepCopy();
    copy.unsetMinimum();
    copy.setSequenceIdIsSet(false);
    assertTrue(schema.isSetMinimum());
    assertTrue(schema.isSetSequenceId());
    assertTrue(schema.deepCopy().isSetMinimum());
    assertFalse(copy.deepCopy().isSetMinimum());

    schema.clear();
    assertFalse(schema.isSetSequenceId());
    assertFalse(schema.isSetMinimum());
  }

  @Test
  public void fieldTaggedProtocols() throws TException {
    for (TProtocolFactory factory : new TProtocolFactory[] {new TBinaryProtocol.Factory(),
        new TCompactProtocol.Factory(), new TJSONProtocol.Factory()}) {
      // Covers minimum absent, and minimum present with a negative value that must survive each
      // encoding.
      assertEquals(new SequenceSchema("a"), roundTrip(factory, new SequenceSchema("a")));
      assertEquals(new SequenceSchema("a").setMinimum(-3), roundTrip(factory, new SequenceSchema("a").setMinimum(-3)));
    }

    // An unknown id and a known id with the wrong wire type are skipped.
    TProtocol prot = new TBinaryProtocol(new TMemoryBuffer(64));
    prot.writeStructBegin(new TStruct("SequenceSchema"));
    prot.writeFieldBegin(new TField("extra", TType.I32, (short)9));
    prot.writeI32(1);
    // Field 2 arrives as a string instead of an i64, so it is skipped and minimum stays unset
    // rather than failing the read.
    prot.writeFieldBegin(new TField("minimum", TType.STRING, (short)2));
    prot.writeString("7");
    prot.writeFieldBegin(new TField("sequence_id", TType.STRING, (short)1));
    prot.writeString("a");
    prot.writeFieldStop();
    SequenceSchema read = new SequenceSchema();
    read.read(prot);
    assertEquals(new SequenceSchema("a"), read);

    // The no-argument TSerializer writes binary; a minimum alone cannot be written because the
    // required sequence_id is missing.
    assertThrows(TProtocolException.class, () -> new TSerializer().serialize(new SequenceSchema().setMinimum(1)));
    // The buffer now holds a struct with only field 2, so reading it ends without the required
    // field and must throw.
    prot.writeStructBegin(new TStruct("SequenceSchema"));
    prot.writeFieldBegin(new TField("minimum", TType.I64, (short)2));
    prot.writeI64(1);
    prot.writeFieldStop();
    assertThrows(TProtocolException.class, () -> new SequenceSchema().read(prot));
  }

  @Test
  public void tupleProtocol() throws TException {
    TProtocolFactory tuple = new TTupleProtocol.Factory();
    // The tuple protocol carries no field tags, so these cases check that whether minimum is set
    // survives apart from its value.
    assertEquals(new SequenceSchema("a"), roundTrip(tuple, new SequenceSchema("a")));
    assertEquals(new SequenceSchema("a").setMinimum(8), roundTrip(tuple, new SequenceSchema("a").setMinimum(8)));
  }

  @Test
  public void javaSerialization() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(new SequenceSchema("a").setMinimum(2));
    }
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
      assertEquals(new SequenceSchema("a").setMinimum(2), in.readObject());
    }
    ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream());
    // Without sequence_id the write fails with an IOException, so the required-field rule holds
    // for Java serialization too.
    assertThrows(IOException.class, () -> out.writeObject(new SequenceSchema()));
  }

  @Test
  public void genericAccess() {
    SequenceSchema schema = new SequenceSchema();
    schema.setFieldValue(_Fields.SEQUENCE_ID, "a");
    schema.setFieldValue(_Fields.MINIMUM, 4L);
    assertEquals(new SequenceSchema("a").setMinimum(4), schema);
    assertEquals(4L, schema.getFieldValue(_Fields.MINIMUM));
    // Passing null through the generic setter unsets either field.
    schema.setFieldValue(_Fields.SEQUENCE_ID, null);
    schema.setFieldValue(_Fields.MINIMUM, null);
    assertFalse(schema.isSet(_Fields.SEQUENCE_ID));
    assertFalse(schema.isSet(_Fields.MINIMUM));

    assertEquals(_Fields.MINIMUM, _Fields.findByName("minimum"));
    assertEquals(_Fields.SEQUENCE_ID, _Fields.findByThriftId(1));
    // Id 3 names no field: the lookup returns null, while the OrThrow variant raises
    // IllegalArgumentException.
    assertNull(_Fields.findByThriftId(3));
    assertThrows(IllegalArgumentException.class, () -> _Fields.findByThriftIdOrThrow(3));

    Map<_Fields, FieldMetaData> metaData = FieldMetaData.getStructMetaDataMap(SequenceSchema.class);
    assertEquals(TFieldRequirementType.REQUIRED, metaData.get(_Fields.SEQUENCE_ID).requirementType);
    assertEquals(TFieldRequirementType.OPTIONAL, metaData.get(_Fields.MINIMUM).requirementType);
  }

  @Test
  public void equalityHashingAndOrdering() {
    SequenceSchema plain = new SequenceSchema("a");
    SequenceSchema zero = new SequenceSchema("a").setMinimum(0);
    // Presence counts in equality: a minimum set to 0 differs from no minimum.
    assertNotEquals(plain, zero);
    assertNotEquals(new SequenceSchema(), plain);

    SequenceSchema stale = new SequenceSchema("a").setMinimum(9);
    stale.unsetMinimum();
    // A stale value behind an unset flag is ignored by equals and hashCode.
    assertEquals(plain, stale);
    assertEquals(plain.hashCode(), stale.hashCode());

    SequenceSchema two = new SequenceSchema("a").setMinimum(2);
    SequenceSchema none = new SequenceSchema();
    SequenceSchema b = new SequenceSchema("b");
    List<SequenceSchema> sorted = Arrays.asList(b, two, zero, plain, none);
    Collections.sort(sorted);
    // Worked order: a missing sequence_id sorts first. Among the "a" structs, an unset minimum
    // precedes a set one, and set minimums go by value, 0 before 2. "b" comes last because
    // sequence_id is compared before minimum.
    assertEquals(Arrays.asList(none, plain, zero, two, b), sorted);
  }

  @Test
  public void printing() {
    assertEquals("SequenceSchema(sequence_id:a)", new SequenceSchema("a").toString());
    // An unset optional field is left out of the text, while the required field is printed even
    // when missing, as null.
    assertEquals("SequenceSchema(sequence_id:null, minimum:3)", new SequenceSchema().setMinimum(3).toString());
  }
}
