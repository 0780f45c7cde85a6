/**
 * Hands each child to interpretContex in order, and pushes nothing itself.
 */
public class ASTContex extends SimpleNode {
    ASTContex(int id) {
        super(id);
    }

    public void interpret(java.io.PrintWriter writer)
    {
        int numchild = jjtGetNumChildren();
        for (int i=0;i<numchild;i++)
        {
            jjtGetChild(i).interpretContex(writer);
        }
    }
}
