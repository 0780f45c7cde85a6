/*
 * Uses MyParserTest.verify on small programs and reads the solver's answers from the printed
 * report. The tests check that a feasible unsafe trace stays sat while an infeasible one is
 * answered unsat and shows up as safe in the next iteration, that modulo and negation reach the
 * solver without an error, and that a trace through a constant-size array is sat.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The solver check of each unsafe trace, through the verifier and the yices on the PATH. */
public class SolverCheckTest {
  @Test
  public void feasibleTraceStaysUnsafeAndInfeasibleOneEndsSafe() throws Exception {
    // x is read from the context, so x > 0 can hold (sat). y is set to 1, so y >= 2 cannot hold
    // (unsat).
    String out = MyParserTest.verify(null, "context { int x; void abort(); }\nint y;\ny := 1;\n"
        + "#ifdef (A && !B) if (x > 0) abort(); else skip; #else skip;\n"
        + "#ifdef (B) if (y >= 2) abort(); else skip; #else skip;\n")[0];
    // The section between the Iteration 1 and Iteration 2 headers.
    String first = out.substring(out.indexOf("Iteration 1:"), out.indexOf("Iteration 2:"));
    // Each chunk after a header begins with the product line of one unsafe product.
    for (String products : first.split("Unsafe products: \n")) {
      if (products.startsWith("A, not B\n")) assertTrue(out, products.contains("Checking with Yices:\nsat\n(= "));
      if (products.contains("B, not A\n")) assertTrue(out, products.contains("Checking with Yices:\nunsat\n"));
    }
    assertTrue(out, first.contains("\nA, not B\nUnsafe trace:  run x.read") && first.contains("B, not A\n"));
    // Once the unsat trace is ruled out, iteration 2 should report only safe products.
    String second = out.substring(out.indexOf("Iteration 2:"));
    assertTrue(out, second.contains("Safe products: \nA, B\n") && second.contains("Safe products: \nB, not A\n"));
    assertTrue(out, !second.contains("Unsafe"));
  }

  @Test
  public void numbersModuloAndNegationReachTheSolverAndASatProductIsNeverSafe() throws Exception {
    // y is x % 10. Under integer mod with divisor 10, y lies in 0 to 9, so y > 5 can hold but !(y
    // < 10) cannot; U without T is therefore safe and no product with T is.
    String out = MyParserTest.verify(null, "context { int x; void abort(); }\nint y;\ny := x % 10;\n"
        + "#ifdef (T) if (y > 5) abort(); else skip;\n"
        + "#ifdef (U) if (!(y < 10)) abort(); else skip;\n")[0];
    assertFalse(out, out.contains("(error"));
    List<String> safe = new ArrayList<>();
    // Each Safe section's product lines run up to the first blank line.
    for (String products : out.substring(out.indexOf("Safe products: \n")).split("Safe products: \n")) {
      safe.addAll(Arrays.asList(products.split("\n\n")[0].split("\n")));
    }
    assertTrue(out, safe.contains("U, not T"));
    assertFalse(out, safe.contains("T, U") || safe.contains("T, not U"));
  }

  @Test
  public void programArrayOfConstantSizeIsChecked() throws Exception {
    // y is 1, so b[1] := 2 makes b[y] > 1 true and the trace feasible.
    String out = MyParserTest.verify(null, "context { void abort(); }\nint[5] b;\nint y;\ny := 1;\n"
        + "b[y] := 2;\nif (b[y] > 1) abort(); else skip;\n")[0];
    // 21 is the length of the header "Checking with Yices:\n", so the answer is the line right
    // after it.
    String answer = out.substring(out.indexOf("Checking with Yices:\n") + 21).split("\n")[0];
    assertEquals(out, "sat", answer);
  }
}
