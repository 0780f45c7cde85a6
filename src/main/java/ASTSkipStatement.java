/*
 * Pushes an automaton built by FA.makeWord from the word run, done for a skip statement.
 */
import java.io.PrintWriter;

public class ASTSkipStatement extends SimpleNode {
    String name;
    ASTSkipStatement(int id) {
        super(id);
    }
    public void interpret(PrintWriter w) {
        
       String substr[] = new String[]{"run","done"};
      FA br = FA.makeWord(substr);
      stack[++top]=br;
     }
}
