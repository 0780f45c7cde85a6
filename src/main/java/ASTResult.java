/*
 * Pushes its type string onto the shared stack when interpreted.
 */
import java.io.PrintWriter;

public class ASTResult extends SimpleNode {
    String type;
    ASTResult(int id) {
        super(id);
    }
    public void interpret(PrintWriter w) {

        stack[++top] = type;

    }
}
