import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Yices SMT solver, which no registry here serves. It reads on standard input
 * the Yices forms that ASTProgram.generateYs writes, translates them to SMT-LIB 2 and hands the
 * check to Z3 ("z3 -in"). It prints what Yices prints: "sat" or "unsat" on the first line and,
 * after "sat", the model as one "(= name value)" line per defined int or bool name.
 */
public class Yices {
  static Map<String, String> sorts = new LinkedHashMap<>();

  public static void main(String[] args) throws Exception {
    StringBuilder smt = new StringBuilder();
    boolean model = false;
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith(";")) continue;
      if (line.startsWith("(define ")) {
        String decl = line.substring(8, line.length() - 1).trim();
        String name = decl.substring(0, decl.indexOf("::"));
        String type = decl.substring(decl.indexOf("::") + 2).replace(" ", "");
        String sort = type.equals("int") ? "Int" : type.equals("bool") ? "Bool" : "(Array Int Int)";
        sorts.put(name, sort);
        smt.append("(declare-const ").append(name).append(' ').append(sort).append(")\n");
      } else if (line.equals("(check)")) {
        smt.append("(check-sat)\n");
      } else if (line.equals("(show-model)")) {
        model = true;
      } else {
        smt.append(translate(parse(new Tokens(line)))).append('\n');
      }
    }
    if (model) {
      for (Map.Entry<String, String> e : sorts.entrySet()) {
        if (!e.getValue().startsWith("(")) smt.append("(get-value (").append(e.getKey()).append("))\n");
      }
    }
    Process z3 = new ProcessBuilder("z3", "-in").redirectErrorStream(true).start();
    try (PrintWriter w = new PrintWriter(z3.getOutputStream())) {
      w.print(smt);
    }
    BufferedReader out = new BufferedReader(new InputStreamReader(z3.getInputStream()));
    String first = out.readLine();
    System.out.println(first);
    for (String line; (line = out.readLine()) != null; ) {
      if ("sat".equals(first)) System.out.println(modelLine(line));
    }
    z3.waitFor();
  }

  /** "((x (- 3)))" from Z3 becomes "(= x -3)". */
  static String modelLine(String line) {
    String pair = line.substring(2, line.length() - 2);
    int space = pair.indexOf(' ');
    String value = pair.substring(space + 1).replace("(- ", "-").replace(")", "");
    return "(= " + pair.substring(0, space) + " " + value + ")";
  }

  static class Tokens {
    List<String> list = new ArrayList<>();
    int next = 0;

    Tokens(String s) {
      for (String t : s.replace("(", " ( ").replace(")", " ) ").trim().split("\\s+")) list.add(t);
    }
  }

  /** An atom as a String, a parenthesised form as a List. */
  static Object parse(Tokens t) {
    String tok = t.list.get(t.next++);
    if (!tok.equals("(")) return tok;
    List<Object> form = new ArrayList<>();
    while (!t.list.get(t.next).equals(")")) form.add(parse(t));
    t.next++;
    return form;
  }

  static String translate(Object e) {
    if (e instanceof String) return (String) e;
    List<?> form = (List<?>) e;
    if (form.size() == 1) return translate(form.get(0));
    String head = translate(form.get(0));
    List<String> args = new ArrayList<>();
    for (Object a : form.subList(1, form.size())) args.add(translate(a));
    switch (head) {
      case "/=": head = "distinct"; break;
      case "/": head = "div"; break;
      case "update": return "(store " + args.get(0) + " " + args.get(1) + " " + args.get(2) + ")";
      default:
        if ("(Array Int Int)".equals(sorts.get(head))) return "(select " + head + " " + args.get(0) + ")";
    }
    return "(" + head + " " + String.join(" ", args) + ")";
  }
}
