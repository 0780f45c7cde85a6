/**
 * Sequences the statements of a block into one automaton. The declarations of every child run
 * first. Each child's FA is then numbered and spliced into the word run, k.run, k.done, …, 1.run,
 * 1.done, done, and each child is composed under its own number. A child that leaves a null FA
 * hands up a string instead, and composeNew applies it to what has been built so far; that result
 * becomes automaton 1 and the numbering restarts. The block pushes "VOID" and the final FA.
 */
public class ASTBlock extends SimpleNode {

    ASTBlock(int id) {
        super(id);
    }

    /**
     * Shifts array[0..i-1] up by one and puts s in front; i must be below the array length.
     */
    public void add(String[] array, int i, String s)
    {
        for (int j=i;j>0;j--)
            array[j] = array[j-1];
        array[0] = s;
    }

    public void interpretDecl(java.io.PrintWriter writer) {
        int numchild = jjtGetNumChildren();
        for (int i=0;i<numchild;i++) {
            jjtGetChild(i).interpretDecl(writer);
        }
    }

    /**
     * Children are handled last to first, so prepending run/done events keeps them in source
     * order; the arrays have room for two entries a child and three more.
     */
    public void interpret(java.io.PrintWriter writer) {
        int size = 2 * jjtGetNumChildren() + 3;
        String str = "";
        FA[] fa = new FA[size];
        FA fa1 = new FA();
        FA fa2 = new FA();
        int numchild = jjtGetNumChildren();
        // This local num shadows the shared fresh-name counter. It numbers the child automata from
        // 1, and fa[0] stays unused.
        int num = 1;
        String[] s1 = new String[size];
        int l1 = 0;
        // l1 is the number of entries used in s1. l2 is 1 while fa1 holds a composeNew result that
        // no normal child has followed yet.
        int l2 = 0;

        for (int i=0;i<numchild;i++) {
            jjtGetChild(i).interpretDecl(writer);
        }

        for (int i=numchild-1;i>=0;i--) {
            boolean B = true;
            jjtGetChild(i).interpret(writer);
            FA F = (FA) stack[top--];

            // A null FA means the child left a string just below it, and that string is popped
            // into str.
            if(F == null) {
                B = false;
                str = (String) stack[top--];
            }

            // For children A then B, B is taken first as 1 and gives s1 = 1.run, 1.done, done. A
            // then becomes 2 and gives s1 = 2.run, 2.done, 1.run, 1.done, done.
            if(num==1 && B) {
                fa[num] = F.clone();
                s1[l1++] = num + ".run";
                s1[l1++] = num + ".done";
                s1[l1++] = "done";
                num++;
            }
            else if (B){
                // After a composeNew, fa[1] holds everything built so far, so the word restarts
                // from that automaton alone.
                if(l2 !=0) {
                    l1 = 0;
                    s1[l1++] = "1.run";
                    s1[l1++] = "1.done";
                    s1[l1++] = "done";
                    l2 = 0;
                }

                fa[num] = F.clone();
                add(s1, l1++, num + ".done");
                add(s1, l1++, num + ".run");
                num++;
            }
            else if(str.indexOf('[') == -1) {
                // When string children come one after another, the rebuild is skipped and
                // composeNew is applied again to the same fa1.
                if(l2 == 0) {
                    add(s1, l1++, "run");
                    String[] s2 = new String[l1];
                    for(int j=0;j<l1;j++)
                        s2[j] = s1[j];
                    fa1 = FA.makeWord(s2);

                    for (int j=num-1;j>=1;j--) {
                        fa[j].rename(j + ".");
                        fa1.compose(j + ".", fa[j]);
                    }
                }
                fa1.composeNew(str + ".");

                fa1.Eeliminate();
                fa1.deleteUnreach();

                fa[1] = fa1.clone();
                num = 2;
                l2 = 1;
            }
        }

        // With no string child the word is completed here. For the two-child example it becomes
        // run, 2.run, 2.done, 1.run, 1.done, done.
        if(l2 == 0)
        {
            add(s1, l1++, "run"); //add run
            String[] s2 = new String[l1];

            for(int j=0;j<l1;j++)
                s2[j] = s1[j];

            fa1 = FA.makeWord(s2);

            for(int j=num-1;j>=1;j--) {
                fa[j].rename(j + ".");
                fa1.compose(j + ".", fa[j]);
            }
        }

        fa1.Eeliminate();
        fa1.deleteUnreach();

        stack[++top] = "VOID";
        stack[++top] = fa1;
    }
}
