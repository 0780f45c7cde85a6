/*
 * Pushes its type string when interpreted; the declaration and context passes do nothing.
 */
import java.io.PrintWriter;

public class ASTType extends SimpleNode {
	String type;
    ASTType(int id) {
        super(id);
    }
	public void interpretDecl(PrintWriter w) {
	}
	public void interpretContex(PrintWriter w) {
	}
    public void interpret(PrintWriter w) {
    stack[++top] = type;
   }
}
