/*
 * Tests FA on hand-built automata: makeEmpty and makeWord automata read by run, edges edited in
 * adjMat and then removed by Eeliminate, and completeTrace on FeatTrace values.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;
import org.junit.Test;

/** The automaton's own searches: its run, its epsilon closure and the completion of a trace. */
public class FATest {
  @Test
  public void runBacktracksToARejectionAndStartsFreshOnTheNextWord() {
    assertFalse(FA.makeEmpty("").run(new String[0]));
    assertFalse(FA.makeWord(new String[0]).run(new String[0]));
    FA word = FA.makeWord(new String[] {"a", "b"});
    // The same automaton first rejects the prefix and then accepts the whole word, so run keeps no
    // state from one call to the next.
    assertFalse(word.run(new String[] {"a"}));
    assertTrue(word.run(new String[] {"a", "b"}));
  }

  @Test(timeout = 20000)
  public void epsilonEdgesBothWaysCloseAndAreEliminated() {
    FA fa = FA.makeWord(new String[] {"x", "y", "a"});
    // Null labels make the edges 0 to 1 and 1 to 2 epsilon edges, and the added edge 2 to 1 closes
    // an epsilon cycle, which the timeout guards. Only the a edge into 3 should remain, moved onto
    // state 0.
    fa.adjMat[0][0].label = null;
    fa.adjMat[1][0].label = null;
    fa.addEdge(2, 1, null, "true", "true");
    fa.Eeliminate();
    assertEquals(1, fa.nEdges[0]);
    assertEquals("a", fa.adjMat[0][0].label);
    assertEquals(3, fa.adjMat[0][0].des);
  }

  @Test
  public void completingATraceAtAnAcceptingStateLeavesNoMark() {
    FA fa = FA.makeWord(new String[] {"a"});
    // In the one-letter word automaton state 1 follows the a edge, so that trace is returned
    // unchanged, while one from state 0 gains "a".
    FeatTrace done = new FeatTrace(new Vector<String>(), 1, new HashSet<Config>(), "true");
    assertEquals(done, fa.completeTrace(done));
    FeatTrace completed = fa.completeTrace(new FeatTrace(new Vector<String>(), 0, new HashSet<Config>(), "true"));
    assertNotNull(completed);
    assertEquals(Arrays.asList("a"), completed.trace);
  }
}
