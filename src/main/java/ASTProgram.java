/*
 * Builds one automaton for the whole program, prints it, then checks every feature configuration
 * for traces that reach abort.run. interpret runs the declaration pass, then interprets the same
 * children from last to first, popping an automaton, or a null marking a variable, from the shared
 * stack. Statement automata are chained into one word through numbered prefixes and spliced in
 * with compose. Each trace's path condition is written to Temp.ys by generateYs and run through
 * Yices, and traces not confirmed sat are searched again, for at most nine iterations.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class ASTProgram extends SimpleNode {
  ASTProgram(int i) {
    super(i);
  }
  // inserts name at the front, shifting the first n entries one place right
  public void add(String[] arr, int n, String name)  {
    // Walks down from n so each entry is copied before it is overwritten; arr needs room for n+1
    // entries, e.g. n=2 on [a,b,_] gives [name,a,b].
    for(int i=n; i>0; i--)  {
      arr[i]=arr[i-1];
    }
    arr[0]=name;
  }
  public void reverse(String[] arr, int n) {
    // Swaps ends inward; with odd n the middle entry stays, e.g. n=3 on [a,b,c] gives [c,b,a].
    for(int i=0; i<n/2;i++) {
      String temp=arr[i];
      arr[i]=arr[n-1-i];
      arr[n-1-i]=temp;
    }
  }
  public void interpret(PrintWriter w) {
    String actual_str = "", actual_type = "";
    // Indexed from 1, where 1 is the first child interpreted, which is the last one in program
    // order.
    FA fattab[]=new FA[2*jjtGetNumChildren()+3];
    FA fa1, composed_fa = new FA();
    // fa_flag marks a popped null (a variable), fa_current is the next free fattab slot, and
    // is_comp_flag says composed_fa already holds everything composed so far.
    int fa_flag = 0,fa_current=1, is_comp_flag=0;
    int nChildren = jjtGetNumChildren();
    // Covers children 0 to n-2; neither loop visits the last child.
    for (int i = 0; i < nChildren-1; i++) {
      SimpleNode n = (SimpleNode)jjtGetChild(i);
      n.interpretDecl(w);
    }
    int sz=0;
    // Word used for sequencing, built front-first while children are read backwards, so it ends up
    // in program order.
    String current_prop[] = new String[2*nChildren+3];
    for(int i=nChildren-2; i>=0; i--)  {
      fa_flag=0;
      SimpleNode n = (SimpleNode)jjtGetChild(i);
      n.interpret(w);
      fa1 = (FA)stack[top--];
      if(fa1==null)  {
        fa_flag = 1;
        actual_str = (String)stack[top--];
        actual_type = (String)vartab.get(actual_str);
      }
      if(fa_current==1 && fa_flag==0) {
        // The first statement becomes number 1 and starts the word 1.run, 1.done, done.
        fattab[fa_current]=fa1.clone();
        current_prop[sz++] = fa_current+".run";
        current_prop[sz++] = fa_current+".done";
        current_prop[sz++] = "done";
        fa_current++;
      }
      else if(fa_flag==0)  {
        // After a declaration has composed, the word restarts so the composed automaton in
        // fattab[1] counts as statement 1.
        if(is_comp_flag!=0)  {
          sz=0;
          current_prop[sz++] = "1.run";
          current_prop[sz++] = "1.done";
          current_prop[sz++] = "done";
          is_comp_flag=0;
        }
        fattab[fa_current] = fa1.clone();
        add(current_prop, sz++, fa_current+".done");
        add(current_prop, sz++, fa_current+".run");
        fa_current++;
      }
      else if(actual_type.indexOf('s')==-1)  {
        if(is_comp_flag==0)  {
          add(current_prop, sz++, "run");
          String arr[] = new String[sz];
          for(int t=0; t<sz; t++)  {
            arr[t] = current_prop[t];
          }
          composed_fa = FA.makeWord(arr);
          for(int t=fa_current-1; t>=1; t--)  {
            fattab[t].rename(t+".");
            composed_fa.compose(t+".",fattab[t]);
          }
        }
        System.out.println("The automaton before new, size: "+composed_fa.nStates);
        composed_fa.composeNew(actual_str+".");
        composed_fa.Eeliminate();
        composed_fa.deleteUnreach();
        fattab[1] = composed_fa.clone();
        fa_current=2;
        is_comp_flag=1;
      }
      else  {
        if(is_comp_flag==0)  {
          add(current_prop, sz++, "run");
          String arr[] = new String[sz];
          for(int t=0; t<sz; t++)  {
            arr[t] = current_prop[t];
          }
          composed_fa = FA.makeWord(arr);
          for(int t=fa_current-1; t>=1; t--)  {
            fattab[t].rename(t+".");
            composed_fa.compose(t+".",fattab[t]);
          }
        }
        // Same as the branch above, but through composeNewArr.
        composed_fa.composeNewArr(actual_str);
        composed_fa.Eeliminate();
        composed_fa.deleteUnreach();

        fattab[1] = composed_fa.clone();
        fa_current=2;
        is_comp_flag=1;
      }
    }
    // Closes the word when no declaration was last; statements A then B give run, 2.run, 2.done,
    // 1.run, 1.done, done, with A renamed under 2. and B under 1.
    if(is_comp_flag==0)  {
      add(current_prop, sz++, "run");
      String arr[] = new String[sz];
      for(int t=0; t<sz; t++)  {
        arr[t] = current_prop[t];
      }
      composed_fa = FA.makeWord(arr);
      for(int t=fa_current-1; t>=1; t--)  {
        fattab[t].rename(t+".");
        composed_fa.compose(t+".",fattab[t]);
      }
    }
    // Each name in arrsizetab adds ?name and name>0 to the condition in adjMat[0][0], replacing a
    // plain true; e.g. a then b give ?a, a>0, ?b, b>0.
    for(String dynamicArr : arrsizetab) {

      if(composed_fa.adjMat[0][0].cond.equals("true"))
        composed_fa.adjMat[0][0].cond = "?"+dynamicArr+", "+dynamicArr+">0";
      else
        composed_fa.adjMat[0][0].cond = composed_fa.adjMat[0][0].cond+", ?"+dynamicArr+", "+dynamicArr+">0";
    }
    composed_fa.Eeliminate();
    composed_fa.deleteUnreach();
    composed_fa.deleteDuplicateEdges();
    composed_fa.finalPolish();
    w.println("The automaton is: ");
    composed_fa.displayAutomaton(w);
    System.out.println("The final automaton, size: "+composed_fa.nStates);
    // Configuration i enables feature j when bit j of i is set; with two features, i=2 disables
    // feature 0 and enables feature 1.
    int noConfigs = (int)Math.pow(2, features.size());
    Vector configVec = new Vector();
    for(int i=0; i<noConfigs; i++)  {
      Config newConfig = new Config(i);
      int tempi = i;
      for(int j=0; j<features.size(); j++)  {
        if(tempi%2==1)
          newConfig.enabled.add(features.get(j));
        else
          newConfig.disabled.add(features.get(j));
        tempi/=2;
      }
      configVec.add(i, newConfig);
    }
    Vector tempConfigVec = new Vector(configVec);
    int k=0,fin=1;
    Vector failedTraces = new Vector(); //This keeps all traces that have unsat answers at any point. When reverification process runs (iteration > 0), the product set of these traces would be subtracted from all encountered products
    // Holds every configuration at first; any configuration named by an unsafe trace is removed
    // and never added back.
    HashSet safeConfigSet = new HashSet(tempConfigVec);
    // Maps each configuration to the traces found unsat for it; kept across iterations, and a
    // configuration's entry is dropped once Yices reports sat for it.
    HashMap failedTracesMap = new HashMap();
    HashSet satConfigSet = new HashSet(); // configurations that had a sat trace; never merged back
    while(fin==1)  {
      // Runs at most nine iterations; a further one runs only when some trace was not confirmed
      // sat.
      if(k==9)  {
        fin=0;
        break;
      }
      fin=0;
      w.println();
      w.println("Iteration "+(k+1)+": ");
      HashSet nontrivSet = new HashSet();
      if(k==0)  {
        nontrivSet = composed_fa.find("abort.run", tempConfigVec); //nontrivSet is the set of traces with non trivial conditions
      }
      else if(k>0)  {
        // Later iterations group the new unsat traces by configuration, skipping configurations
        // already sat, and search each configuration again, passing find its earlier traces.
        int failedTracesSize = failedTraces.size();
        for(int r=0; r<failedTracesSize; r++) {
          FeatTrace fT = (FeatTrace)failedTraces.get(r);
          HashSet fTconfigs = fT.configs;
          Vector fTtrace = fT.trace;
          for(Iterator iter = fTconfigs.iterator(); iter.hasNext(); ) {
            Config c = (Config)iter.next();
            if(satConfigSet.contains(c))
              continue;
            if(!failedTracesMap.containsKey(c)) {
              Vector eachfailedTrace = new Vector();
              eachfailedTrace.add(fTtrace);
              failedTracesMap.put(c, eachfailedTrace);
            }
            else {
              Vector eachfailedTrace = (Vector)failedTracesMap.get(c);
              eachfailedTrace.add(fTtrace);
              failedTracesMap.put(c, eachfailedTrace);
            }

          }
        }
        Set keySet = failedTracesMap.keySet();
        for(Iterator keyIt = keySet.iterator(); keyIt.hasNext(); ) {
          Config failedConfig = (Config)keyIt.next();
          Vector eachFailedConfigTrace = (Vector)failedTracesMap.get(failedConfig);
          HashSet failedSet = new HashSet();
          failedSet.add(failedConfig);
          FeatTrace fTtrace = composed_fa.find("abort.run", failedSet, eachFailedConfigTrace);
          // With no further trace the configuration is reported safe here, but it is not put back
          // into safeConfigSet.
          if(fTtrace==null) {
            w.println("Safe products: ");
            failedConfig.displayConfig(w);
          }
          else  {
            nontrivSet.add(fTtrace);
          }
        }
        // Only traces that fail in this iteration carry over to the next one.
        failedTraces = new Vector();
      }
      Iterator it = nontrivSet.iterator();

      while(it.hasNext()) {
        w.println();
        w.println("Unsafe products: ");
        FeatTrace temp = (FeatTrace)it.next();
        // The completed trace gives the printed path and the condition; the configurations come
        // from the trace as found.
        FeatTrace completed = composed_fa.completeTrace(temp);
        HashSet tempSet = temp.configs;
        Iterator it1 = tempSet.iterator();
        while(it1.hasNext()) {
          Config c = (Config)it1.next();
          c.displayConfig(w);
          if(safeConfigSet.contains(c))
            safeConfigSet.remove(c);
        }
        w.print("Unsafe trace:  ");
        printVector(completed.trace, w);
        w.println("Condition: "+completed.cond);
        try  {
          // Temp.ys is rewritten for each trace, so each Yices run sees one condition.
          generateYs(completed.cond);
          // The path condition goes to Yices, found on the PATH, with Temp.ys as its input.
          Process process = new ProcessBuilder("yices").redirectInput(new File("Temp.ys"))
              .redirectError(ProcessBuilder.Redirect.DISCARD).start();
          BufferedReader in = new BufferedReader(
          new InputStreamReader(process.getInputStream()));
          String line = null;
          w.println("Checking with Yices:");
          // A first line other than unsat confirms the trace and its configurations leave the
          // re-check map; unsat or no output keeps the trace and asks for another iteration.
          if(( line = in.readLine()) != null && !line.equals("unsat")) {
            Iterator configIt = tempSet.iterator();
            while(configIt.hasNext()) {
              Config tconfig = (Config)configIt.next();
              failedTracesMap.remove(tconfig);
              satConfigSet.add(tconfig);
            }
          }
          else  {
            fin = 1;
            failedTraces.add(temp);
          }
          w.println(line);
          // The rest of the output, such as the model, is copied to the writer.
          while (( line = in.readLine()) != null)  {
            w.println(line);
          }
          in.close();
          process.waitFor();
        }
        catch (Exception e)  {
          // A failing run is printed and the loop moves on to the next trace.
          System.out.println(e.toString());
          e.printStackTrace ();
        }
      }
      w.println();
      // Lists configurations that no unsafe trace has named so far.
      if(!safeConfigSet.isEmpty())  {
        w.println("Safe products: ");
        printConfigs(safeConfigSet, w);
      }
      w.flush();
      k++;
    }
    w.flush();
  }
  /**
   * Standard-output versions of the writer-based printers below.
   */
  public void printConfigs(HashSet<Config> configSet)  {
    for(Config config: configSet)  {
      config.displayConfig();
    }
  }
  void printVector(Vector<String> v)  {
    for(int i=0; i<v.size(); i++)  {
      System.out.print(v.get(i)+" ");
    }
    System.out.println();
  }
  public void printConfigs(HashSet<Config> configSet, PrintWriter w)  {
    for(Config config: configSet)  {
      config.displayConfig(w);
    }
  }
  void printVector(Vector<String> v, PrintWriter w)  {
    for(int i=0; i<v.size(); i++)  {
      w.print(v.get(i)+" ");
    }
    w.println();
  }
  /**
   * Turns a comma-separated path condition into Yices input, one clause per item. h maps a base
   * name to its latest version: 0 is the bare name and n is name-n, so ?Z1 twice defines Z1, then
   * Z1-1, and later reads of Z1 write Z1-1.
   */
  public void generateYs(String s) throws IOException  {
    PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter("Temp.ys")));
    pw.println(";(set-evidence! true)");
    String intermediate;
    int flag=0;
    String var, op1, op2, op, intermediate1;
    Hashtable h = new Hashtable();
    while(s.length()>0) {
      flag=0;
      // The last item has no comma after it.
      if(s.indexOf(',')==-1) {
        intermediate = s;
        s="";
      }
      else {
        intermediate = s.substring(0,s.indexOf(','));
        s = s.substring(s.indexOf(',')+1);
      }
      intermediate = intermediate.trim();
      // Items without '=' are comparisons split at the first '<' or '>', fresh definitions,
      // negations or bare boolean atoms.
      if(intermediate.indexOf('=')==-1) {
        intermediate1 = intermediate;
        if(intermediate1.indexOf('<')!=-1) {
          String intermediate2 = intermediate1.substring(0,intermediate1.indexOf('<'));
          String intermediate3 = intermediate1.substring(intermediate1.indexOf('<')+1);
          pw.println("(assert ( < "+intermediate2+" "+intermediate3+"))");
        }
        else if(intermediate1.indexOf('>')!=-1) {
          String intermediate2 = intermediate1.substring(0,intermediate1.indexOf('>'));
          String intermediate3 = intermediate1.substring(intermediate1.indexOf('>')+1);
          pw.println("(assert ( > "+intermediate2+" "+intermediate3+"))");
        }
        else if(intermediate1.startsWith("?")) {
          intermediate1 = intermediate1.substring(1);
          if(h.containsKey(intermediate1)) {
            int var1 = (Integer)h.get(intermediate1)+1;
            if(intermediate1.startsWith("B"))
              pw.println("(define "+intermediate1+"-"+var1+"::bool)");
            else
              pw.println("(define "+intermediate1+"-"+var1+"::int)");
            h.put(intermediate1, var1);
          }
          else  {
            if(intermediate1.startsWith("B"))
              pw.println("(define "+intermediate1+"::bool)");
            else
              pw.println("(define "+intermediate1+"::int)");
            h.put(intermediate1, 0);
          }
        }
        else if(intermediate1.startsWith("not")) {
          intermediate1 = intermediate1.substring(3).trim();
          if(h.containsKey(intermediate1))  {
            int var1 = (Integer)h.get(intermediate1);
            if(var1!=0)
              intermediate1 = intermediate1+"-"+var1;
          }
          pw.println("(assert ( not "+intermediate1+"))");
        }
        else  {
          // Bare atoms and negations use the latest version.
          if(h.containsKey(intermediate1))  {
            int var1 = (Integer)h.get(intermediate1);
            if(var1!=0)
              intermediate1 = intermediate1+"-"+var1;
          }
          pw.println("(assert "+intermediate1+")");
        }
      }
      else {
        // A bare ">=" comparison is tested before plain "=", since both contain '=';
        // an assignment of a comparison (?B=Z1>=Z2) has its own '=' first and goes on.
        if(intermediate.indexOf(">=")+1==intermediate.indexOf('=')) {
          intermediate1 = intermediate.substring(0,intermediate.indexOf(">="));
          String intermediate2 = intermediate.substring(intermediate.indexOf(">=")+2);
          pw.println("(assert ( >= "+intermediate1+" "+intermediate2+"))");
        }
        else {
          // Assignment: the target is whatever is left of the first '=', and the right side
          // becomes op1, an optional operator op and op2.
          var = intermediate.substring(0,intermediate.indexOf('='));
          intermediate = intermediate.substring(intermediate.indexOf('=')+1);
          op1="";
          op2 = "";
          op="";
          String array1="";
          flag=0;
          String array="";
          String array_prev="";
          // An assigned negation (?B2=not B7) is read as its operand alone, then written with not.
          if(intermediate.startsWith("not "))  {
            op = "not";
            intermediate = intermediate.substring(4).trim();
          }
          // An index expression, a leading digit (the whole text is a constant), or a letter
          // followed by digits decides the form.
          op1 = intermediate.substring(0,1);
          int i=0;
          int flag1=0;
          int isNumber=0;
          if(intermediate.indexOf('[')!=-1)  {
            flag1=1;
            array_prev = intermediate.substring(0,intermediate.indexOf('['));
            array1 = intermediate.substring(intermediate.indexOf('[')+1, intermediate.indexOf(']'));
          }
          else if(intermediate.charAt(0)>='0' && intermediate.charAt(0)<='9') {
            isNumber=1;
            op1 = intermediate;
          }
          else  {
            // Collects the digits after the first letter, e.g. Z12 from Z12+Z3.
            for(i=1; i<intermediate.length(); i++)  {
              if(intermediate.charAt(i)>='0' && intermediate.charAt(i)<='9')  {
                op1+=intermediate.charAt(i);
              }
              else  {
                break;
              }
            }
            // Any text left makes a binary expression, with op2 from the last Z, else the last B,
            // else after one operator character plus any lowercase letters; ?B=Z1>=Z2 gives
            // (assert (= B (>= Z1 Z2))).
            if(i<intermediate.length()) {
              if(intermediate.indexOf('Z')!=-1)  {
                op = intermediate.substring(i, intermediate.lastIndexOf('Z'));
                op2 = intermediate.substring(intermediate.lastIndexOf('Z'));
              }
              else if(intermediate.indexOf('B')!=-1)  {
                op = intermediate.substring(i, intermediate.lastIndexOf('B'));
                op2 = intermediate.substring(intermediate.lastIndexOf('B'));
              }
              else  {
                op = intermediate.substring(i,i+1);
                i=i+1;
                while(i<intermediate.length()) {
                  if(intermediate.charAt(i)>='a' && intermediate.charAt(i)<='z')  {
                    op+=intermediate.charAt(i);
                    i++;
                  }
                  else
                    break;
                }
                op2 = intermediate.substring(i);
              }
              flag=1;
            }

          }
          int intermediatef=0;
          // A ! target without brackets is defined as int to int; with brackets, its index is kept
          // for an update assertion.
          if(var.startsWith("!")) {
            intermediatef=1;
            var = var.substring(1);
            if(var.indexOf('[')==-1)
              pw.println("(define "+var+"::(-> int int) )");
            else  {
              array = var.substring(var.indexOf('[')+1, var.indexOf(']'));

              var = var.substring(0, var.indexOf('['));

            }

          }
          // A ? target gets a new version and the assertion names it; an unprefixed target is
          // written as it stands.
          if(var.startsWith("?")) {
            var = var.substring(1);
            if(h.containsKey(var)) {
              int var1 = (Integer)h.get(var)+1;
              if(var.startsWith("B"))
                pw.println("(define "+var+"-"+var1+"::bool)");
              else
                pw.println("(define "+var+"-"+var1+"::int)");
              h.put(var, var1);
              var = var+"-"+var1;
            }
            else  {
              if(var.startsWith("B"))
                pw.println("(define "+var+"::bool)");
              else
                pw.println("(define "+var+"::int)");
              h.put(var, 0);
            }
          }
          // A variable op1 reads its latest version, or is defined at version 0 when first seen;
          // op2 is only renamed.
          if(isNumber==0 && flag1==0) {
            if(h.containsKey(op1))  {
              int var1 = (Integer)h.get(op1);
              if(var1!=0)  {
                op1 = op1 + "-" + var1;
              }
            }
            else  {
              if(op1.startsWith("B"))
                pw.println("(define "+op1+"::bool)");
              else
                pw.println("(define "+op1+"::int)");
              h.put(op1, 0);
            }
          }
          if(flag==1)  {
            if(h.containsKey(op2))  {
              int var1 = (Integer)h.get(op2);
              if(var1!=0)
                op2 = op2+"-"+var1;
            }
            // Other operator text is written unchanged.
            if(op.equals("!="))
              op = "/=";
            if(op.equals("=="))
              op = "=";
            if(op.equals("&&"))
              op="and";
            if(op.equals("||"))
              op = "or";
            if(op.equals("%"))
              op = "mod";
            pw.println("(assert (= "+var+" ("+op+" "+op1+" "+op2+")))");
          }
          else if(intermediatef==1)  {
            if(!array.equals(""))  {
              pw.println("(assert (= "+var+" (update "+var+" ( "+array+" ) "+op1+")))");
            }
          }
          else if(flag1==1) {
              pw.println("(assert (= "+var+" ("+array_prev+" "+array1+" ) ))");
            }
          else if(op.equals("not")) {
              pw.println("(assert (= "+var+" (not "+op1+")))");
            }
          else {
              pw.println("(assert (= "+var+" "+op1+"))");
            }
        }
      }
      pw.flush();
    }
    // interpret reads the answer to check from the first output line.
    pw.println("(check)");
    pw.println("(show-model)");
    pw.close();
  }
}
