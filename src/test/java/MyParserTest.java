/*
 * Runs MyParser in a child JVM on a file or on standard input and checks its printed report and
 * exit code. The tests cover the example family, parse and type errors that exit with 1 and print
 * no automaton, long statement sequences, statements mixed with declarations, the else branch of a
 * disjunctive guard and a local array.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/**
 * The verifier as its start runs it: each program in a fresh JVM, since the interpreter's state is
 * static and never reset.
 */
public class MyParserTest {
  /** Runs MyParser on the file when program is null, else on program given as standard input. */
  static String[] verify(String file, String program) throws Exception {
    // The child gets this JVM's classpath so that it can load MyParser.
    ProcessBuilder pb = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "MyParser");
    // command() returns the builder's own list, so adding to it appends the file argument.
    if (file != null) pb.command().add(file);
    // Standard error is merged into the output so that parse and type messages show up in the
    // returned text.
    Process p = pb.redirectErrorStream(true).start();
    // Standard input is closed even when no program is written, so a child reading it gets end of
    // input.
    try (OutputStream in = p.getOutputStream()) {
      if (program != null) in.write(program.getBytes(StandardCharsets.UTF_8));
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // All output is read before waitFor, so a full pipe cannot stall the child.
    p.getInputStream().transferTo(out);
    return new String[] {out.toString(StandardCharsets.UTF_8), String.valueOf(p.waitFor())};
  }

  @Test
  public void exampleReportsUnsafeAndSafeProducts() throws Exception {
    String[] r = verify(new File("examples/family.txt").getPath(), null);
    String out = r[0];
    // The whole transcript is the failure message.
    assertEquals(out, "0", r[1]);
    assertTrue(out, out.contains("The automaton is:"));
    assertTrue(out, out.contains("Unsafe products: \nA, not B\nUnsafe trace:  run "));
    assertTrue(out, out.contains("abort.run abort.done done \nCondition: "));
    // Splitting from the last Safe products header yields that section's product lines.
    List<String> safe = Arrays.asList(out.substring(out.lastIndexOf("Safe products: ")).split("\n"));
    assertTrue(out, safe.containsAll(Arrays.asList("A, B", "not A, not B", "B, not A")));
    assertFalse(out, safe.contains("A, not B"));
  }

  @Test
  public void parseAndTypeErrorsGiveTheirMessageAndNoAutomaton() throws Exception {
    String[] parse = verify(null, "int y;\ny := ;\n");
    assertEquals("1", parse[1]);
    assertTrue(parse[0], parse[0].contains("Encountered \" \";\" \"; \"\" at line 2, column 6."));
    String[] type = verify(null, "int y;\ny := true;\n");
    assertEquals("1", type[1]);
    assertTrue(type[0], type[0].contains("Invalid Type Checking in Assignment Node"));
    assertFalse(parse[0] + type[0], (parse[0] + type[0]).contains("The automaton is:"));
    String call = verify(null, "int y;\nfoo();\n")[0];
    assertTrue(call, call.contains("Invalid Type Checking in Call Context Node"));
  }

  @Test
  public void longStatementSequencesAreTranslated() throws Exception {
    // 25 assignments inside one block and 25 more at top level; the checks look for the first
    // group's last value (25) and the second group's last value (50).
    StringBuilder p = new StringBuilder("context { int x; }\n{");
    for (int i = 1; i <= 25; i++) p.append(" x := ").append(i).append(";");
    p.append(" }\n");
    for (int i = 26; i <= 50; i++) p.append("x := ").append(i).append(";\n");
    String[] r = verify(null, p.toString());
    assertEquals(r[0], "0", r[1]);
    assertTrue(r[0], r[0].contains("=25; x.write(") && r[0].contains("=50; x.write("));
  }

  @Test
  public void statementsBetweenDeclarationsStayInTheAutomaton() throws Exception {
    String out = verify(null, "context { int x; }\nint y;\ny := 7;\nint z;\nz := y;\n"
        + "{ x := 8; int w; w := 9; x := w; }\n")[0];
    assertTrue(out, out.contains("=7, ?Y=") && out.contains("=8; x.write("));
    assertTrue(out, out.contains("=9, ?W="));
  }

  @Test
  public void elseOfADisjunctionHoldsOnlyWhereTheGuardFails() throws Exception {
    // A || !B fails only when B holds and A does not, so the else branch's abort is unsafe only
    // for that product.
    String out = verify(null, "context { void abort(); }\n#ifdef (A || !B) skip; #else abort();\n")[0];
    assertTrue(out, out.contains("Unsafe products: \nB, not A\nUnsafe trace:  run abort.run"));
    List<String> safe = Arrays.asList(out.substring(out.lastIndexOf("Safe products: ")).split("\n"));
    assertTrue(out, safe.containsAll(Arrays.asList("A, B", "not A, not B", "A, not B")));
  }

  @Test
  public void localArrayWhoseNameBeginsALabelIsVerified() throws Exception {
    String out = verify(null, "context { int x; void abort(); }\nint[3] a;\na[0] := x;\n"
        + "#ifdef (R) if (a[0] > 1) abort(); else skip;\n")[0];
    assertTrue(out, out.contains("Unsafe products: \nR\nUnsafe trace:  run x.read"));
    assertTrue(out, out.contains("Checking with Yices:\nsat\n"));
  }
}
