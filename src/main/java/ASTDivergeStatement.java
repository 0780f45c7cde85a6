/**
 * Writes a two-line process definition and pushes the process name. With num at 3 it prints "P3 =
 * Q0.run -> D" and "D = D", pushes "P3", and moves num to 4.
 */
public class ASTDivergeStatement extends SimpleNode
{
    String name;
    ASTDivergeStatement(int id)
    {
        super(id);
    }

    public void interpret(java.io.PrintWriter writer)
    {
        String processName = "P" + num;
        String s1 = "D";

        String s2 = processName + " = ";
        String s3 = s2 + "Q0.run -> " + s1;

        s1 = s1 + " = " + s1;

        writer.println(s3);
        writer.println(s1);
        writer.flush();

        stack[++top] = new String(processName);

        num++;
    }
}
