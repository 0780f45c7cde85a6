/*
 * Drives the Counterform window from outside by reading its private fields through reflection and
 * doing all Swing work on the event dispatch thread. Each test gets a fresh window from open, and
 * close kills any analysis process still held in the window's analysis field before disposing of
 * the window. press writes a program into the source area and clicks a button. analyse then polls
 * until the run has ended and reads the result area. The tests check that each program's run shows
 * its own products and that Stop ends a live process.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import javax.swing.JButton;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The window's Start and Stop, under a display (xvfb-run). */
public class CounterformTest {
  Counterform window;

  @Before
  public void open() throws Exception {
    // invokeAndWait builds the window on the event thread and returns only once the field is set,
    // so every test starts with a complete window.
    EventQueue.invokeAndWait(() -> window = new Counterform());
  }

  @After
  public void close() throws Exception {
    // The process is killed before dispose so that a run a test left going cannot outlive it.
    Process left = (Process) field("analysis");
    if (left != null) left.destroyForcibly();
    EventQueue.invokeAndWait(() -> window.dispose());
  }

  /**
   * A wrong field name becomes a RuntimeException wrapping the reflective error, which fails the
   * test.
   */
  Object field(String name) {
    try {
      Field f = Counterform.class.getDeclaredField(name);
      f.setAccessible(true);
      return f.get(window);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }

  /** Puts the program into the source area and presses the button. */
  void press(String button, String program) throws Exception {
    JButton b = (JButton) field(button);
    JTextArea source = (JTextArea) field("jTextArea1");
    EventQueue.invokeAndWait(() -> {
      // A null program keeps the area's text, which is how Stop is pressed.
      if (program != null) source.setText(program);
      b.doClick();
    });
  }

  /** Presses Start and waits for the analysis to end; returns the results area's text. */
  String analyse(String program) throws Exception {
    press("start", program);
    JProgressBar progress = (JProgressBar) field("progress");
    // At most 600 polls of 100 ms each, so about one minute, while either the bar is indeterminate
    // or a process is still held; after that the area is read as it stands.
    for (int i = 0; i < 600 && (progress.isIndeterminate() || field("analysis") != null); i++) {
      Thread.sleep(100);
    }
    // A one-element array carries the text out of the lambda, whose captured locals must be
    // effectively final.
    String[] text = new String[1];
    EventQueue.invokeAndWait(() -> text[0] = ((JTextArea) field("result")).getText());
    return text[0];
  }

  @Test
  public void startShowsEachProgramsOwnResult() throws Exception {
    String family = analyse(new String(Files.readAllBytes(Paths.get("examples/family.txt"))));
    assertTrue(family, family.contains("Unsafe products: \nA, not B\n"));
    assertTrue(family, family.contains("Checking with Yices:\nsat\n"));
    assertTrue(family, family.contains("Safe products: \n"));
    // The second run uses the same window, so the assertFalse below shows that nothing from the
    // family result is carried over.
    String other = analyse("context { void abort(); }\n#ifdef (C) abort(); #else skip;\n");
    assertTrue(other, other.contains("Unsafe products: \nC\n") && other.contains("Safe products: \nnot C\n"));
    assertFalse(other, other.contains("A, not B"));
  }

  @Test
  public void stopEndsARunningAnalysis() throws Exception {
    // A loop that writes only local variables keeps the automaton's construction running.
    press("start", "context { int x; }\nint y;\ny := x;\nwhile (y > 0) { y := y - 1; }\n");
    // The process is captured right after Start; the 500 ms pause lets it get under way before
    // Stop is pressed.
    Process running = (Process) field("analysis");
    Thread.sleep(500);
    press("stop", null);
    // waitFor returns true only if the process exits within 10 seconds.
    assertTrue(running.waitFor(10, TimeUnit.SECONDS));
    assertFalse(((JProgressBar) field("progress")).isIndeterminate());
    assertTrue(((JTextArea) field("result")).getText().endsWith("The analysis was stopped.\n"));
  }
}
