/*
 * Runs one SequenceSchema through the binary, compact, JSON and tuple protocols in turn. Each pass
 * serializes with one factory and decodes into a fresh instance with the same factory, so every
 * output line shows the wire form and the struct rebuilt from it.
 */
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import dev.galmebex.bender.v27.SequenceSchema;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TJSONProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TTupleProtocol;

/**
 * Builds a SequenceSchema from the command line (sequence_id, then an optional minimum), writes it
 * with each Thrift protocol, reads it back and prints both; a struct that validate() refuses ends
 * the run with its message and a non-zero exit.
 */
public class SequenceSchemaExample {
  public static void main(String[] args) throws Exception {
    SequenceSchema schema = new SequenceSchema();
    if (args.length > 0) {
      schema.setSequenceId(args[0]);
    }
    if (args.length > 1) {
      // A non-numeric minimum makes Long.parseLong throw NumberFormatException, which is not a
      // TException and so escapes main instead of reaching the handler below.
      schema.setMinimum(Long.parseLong(args[1]));
    }
    TProtocolFactory[] factories = {new TBinaryProtocol.Factory(), new TCompactProtocol.Factory(),
        new TJSONProtocol.Factory(), new TTupleProtocol.Factory()};
    try {
      for (TProtocolFactory factory : factories) {
        // With no sequence_id the first serialize already throws, so no protocol line is printed
        // at all.
        byte[] bytes = new TSerializer(factory).serialize(schema);
        SequenceSchema back = new SequenceSchema();
        new TDeserializer(factory).deserialize(back, bytes);
        // JSON is text, so it is printed as it stands; the binary encodings are printed in hex.
        String encoded = factory instanceof TJSONProtocol.Factory
            ? new String(bytes, StandardCharsets.UTF_8) : HexFormat.of().formatHex(bytes);
        // Each factory is a nested class, so the enclosing class supplies the protocol name, e.g.
        // TBinaryProtocol.
        System.out.println(factory.getClass().getEnclosingClass().getSimpleName() + ": " + encoded);
        System.out.println("  read back: " + back);
      }
    } catch (TException te) {
      System.err.println(te.getMessage());
      System.exit(1);
    }
  }
}
