/**
 * Numbers each syntax-tree node kind from 0 to 59 and names it at the same index of jjtNodeName,
 * for example JJTWHILESTATEMENT = 22 and "WhileStatement". SimpleNode.toString looks the name up
 * with the node's id. Adding or reordering a kind requires the constant and the array entry to
 * change together, or nodes print the wrong name or index past the array. Interface fields are
 * implicitly static and final, so these values are compile-time constants.
 */
public interface MyParserTreeConstants
{
  public int JJTMAINPROGRAM = 0;
  public int JJTCONTEX = 1;
  public int JJTPROGRAM = 2;
  public int JJTRESULT = 3;
  public int JJTVOID = 4;
  public int JJTMETHODCTXDECL = 5;
  public int JJTFORMALCTXLIST = 6;
  public int JJTEMPTYFORMALCTXLIST = 7;
  public int JJTFORMALCTXREST = 8;
  public int JJTVAR1 = 9;
  public int JJTVAR2 = 10;
  public int JJTRECDECL = 11;
  public int JJTMETHODDECL = 12;
  public int JJTNONFORMALLIST = 13;
  public int JJTEMPTYFORMALLIST = 14;
  public int JJTFORMALREST = 15;
  public int JJTTYPE = 16;
  public int JJTBLOCK = 17;
  public int JJTSKIPSTATEMENT = 18;
  public int JJTDIVERGESTATEMENT = 19;
  public int JJTORSTATEMENT = 20;
  public int JJTIFSTATEMENT = 21;
  public int JJTWHILESTATEMENT = 22;
  public int JJTASSIGNMENT = 23;
  public int JJTASSIGNMENTARR = 24;
  public int JJTWRITESTATEMENT = 25;
  public int JJTRETURN = 26;
  public int JJTCALL = 27;
  public int JJTNONEMPTYLIST = 28;
  public int JJTEMPTYLIST = 29;
  public int JJTREST = 30;
  public int JJTCOMPEXPR = 31;
  public int JJTORNODE = 32;
  public int JJTANDNODE = 33;
  public int JJTEQNODE = 34;
  public int JJTNENODE = 35;
  public int JJTLTNODE = 36;
  public int JJTGTNODE = 37;
  public int JJTLENODE = 38;
  public int JJTGENODE = 39;
  public int JJTADDNODE = 40;
  public int JJTSUBNODE = 41;
  public int JJTMULNODE = 42;
  public int JJTDIVNODE = 43;
  public int JJTMODNODE = 44;
  public int JJTMINNODE = 45;
  public int JJTNOTNODE = 46;
  public int JJTARREXPR = 47;
  public int JJTID = 48;
  public int JJTCALLEXPR = 49;
  public int JJTINTNODE = 50;
  public int JJTTRUENODE = 51;
  public int JJTFALSENODE = 52;
  public int JJTIFDEFSTATEMENT = 53;
  public int JJTFEATORNODE = 54;
  public int JJTFEATANDNODE = 55;
  public int JJTFEATNOTNODE = 56;
  public int JJTFEATID = 57;
  public int JJTFEATTRUENODE = 58;
  public int JJTFEATFALSENODE = 59;


  public String[] jjtNodeName = {
    "MainProgram",
    "Contex",
    "Program",
    "Result",
    "void",
    "MethodCtxDecl",
    "FormalCtxList",
    "EmptyFormalCtxList",
    "FormalCtxRest",
    "Var1",
    "Var2",
    "RecDecl",
    "MethodDecl",
    "NonFormalList",
    "EmptyFormalList",
    "FormalRest",
    "Type",
    "Block",
    "SkipStatement",
    "DivergeStatement",
    "OrStatement",
    "IfStatement",
    "WhileStatement",
    "Assignment",
    "AssignmentArr",
    "WriteStatement",
    "Return",
    "Call",
    "NonEmptyList",
    "EmptyList",
    "Rest",
    "CompExpr",
    "OrNode",
    "AndNode",
    "EQNode",
    "NENode",
    "LTNode",
    "GTNode",
    "LENode",
    "GENode",
    "AddNode",
    "SubNode",
    "MulNode",
    "DivNode",
    "ModNode",
    "MinNode",
    "NotNode",
    "ArrExpr",
    "Id",
    "CallExpr",
    "IntNode",
    "TrueNode",
    "FalseNode",
    "IfDefStatement",
    "FeatOrNode",
    "FeatAndNode",
    "FeatNotNode",
    "FeatId",
    "FeatTrueNode",
    "FeatFalseNode",
  };
}
