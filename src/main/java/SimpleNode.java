/*
 * Base syntax-tree node. It holds a parent, a growable child array and a kind id, and supplies
 * default interpretation methods that subclasses override. All interpreter tables, the value stack
 * and the counters are static, so every node of every tree in the JVM shares them and their
 * contents carry over between trees.
 */
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

public class SimpleNode implements Node {
  	protected Node parent;
  	protected Node[] children;
  	protected int id;
  	protected MyParser parser;
  	public SimpleNode(int id) {
    	this.id = id;
  	}
  	public SimpleNode(MyParser p, int id) {
    	this(id);
    	parser = p;
  }

  public void jjtOpen() {
  }
  public void jjtClose() {
  }
  public void jjtSetParent(Node n) { parent = n; }
  public Node jjtGetParent() { return parent; }

  /**
   * Grows the array to i+1 and copies the old children. Adding index 2 to an empty node gives
   * length 3 with slots 0 and 1 null, and jjtGetNumChildren then returns 3.
   */
  public void jjtAddChild(Node n, int i) {
    if (children == null) {
      children = new Node[i + 1];
    } else if (i >= children.length) {
      Node c[] = new Node[i + 1];
      System.arraycopy(children, 0, c, 0, children.length);
      children = c;
    }
    children[i] = n;
  }

  /**
   * There is no check: this throws when the node has no children or i is past the end.
   */
  public Node jjtGetChild(int i) {
    return children[i];
  }

  public int jjtGetNumChildren() {
    return (children == null) ? 0 : children.length;
  }
  public String toString() {
      // The id must lie in 0..59, the range of jjtNodeName.
      return MyParserTreeConstants.jjtNodeName[id];
  }
  public String toString(String prefix) { return prefix + toString(); }

  public void dump(String prefix) {
    System.out.println(toString(prefix));
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
        // The cast assumes every child is a SimpleNode, and null slots are skipped.
        SimpleNode n = (SimpleNode)children[i];
        if (n != null) {
          n.dump(prefix + " ");
        }
      }
    }
  }

	/**
	 * The one-argument forms do nothing, so a node kind that does not override them is passed over
	 * silently. The labelled and condition forms throw, so calling them on a kind without them
	 * fails at once.
	 */
	public void interpret(PrintWriter w) {}
	public void interpret(PrintWriter w, String lab1, String lab2) { throw new Error();}
        public void interpret(PrintWriter w, ArrayList cond) { throw new Error();}
	public void interpretContex (PrintWriter w) {}
	public void interpretFunc (PrintWriter w) {}
	public void interpretDecl(PrintWriter w) {}
	protected static Hashtable symtab = new Hashtable(); //for variables
	protected static Hashtable<String,String> vartab = new Hashtable<String,String>(); //for arrays in contex
	protected static HashSet<String> arrsizetab = new HashSet<String>(); //for arrays that occur in program 
	protected static Hashtable funtab = new Hashtable();
	protected static Hashtable recfuntab = new Hashtable();
	protected static Hashtable funenv = new Hashtable();
	protected static Hashtable temptab = new Hashtable(); //for cond of FT
	protected static Hashtable temptab2 = new Hashtable(); //for totalcond 
	protected static Hashtable temptab3 = new Hashtable(); //for recvartab 
	protected static Hashtable<String,ArrayList<String>> contextab = new Hashtable<String,ArrayList<String>>(); //for contex
	protected static Vector<String> features = new Vector<String>(); //for features
  	/**
  	 * Results pass between nodes on this stack: push with stack[++top], pop with stack[top--]. top
  	 * is -1 when empty, and more than 1024 live items throws.
  	 */
  	protected static Object[] stack = new Object[1024];
  	protected static int top = -1;
	/**
	 * Counter for fresh names, starting at 1; ASTWhileStatement uses "B"+num and then increments
	 * it.
	 */
	protected static int num = 1;
	protected static int channels=3;
	protected static String function="";
	protected static String functiont="";
	protected static boolean functionrec=false;
	protected static String funargs="";
	protected static int Asize=0;
	protected static String question;
	protected static String answer;

}
