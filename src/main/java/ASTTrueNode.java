/*
 * Pushes BOOL, then the automaton from the word q, true, so callers pop the automaton first.
 */
import java.io.PrintWriter;

public class ASTTrueNode extends SimpleNode {
  ASTTrueNode(int id) {
        super(id);
    }
    public void interpret(PrintWriter w) {
     String substr[] = new String[]{"q", "true"};
      FA fa = FA.makeWord(substr);
      stack[++top]="BOOL";
      stack[++top]=fa;
     }
}
