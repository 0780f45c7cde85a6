/*
 * Builds and transforms nondeterministic finite automata whose edges carry a label, a condition
 * string and a feature expression, with a null or "null" label standing for an epsilon move.
 * States live in stateList, and each state's outgoing edges fill the front of its adjMat row,
 * counted by nEdges; builders and rewrites go through addState, addEdge and deleteEdge or shift
 * rows directly. The static makers and concat, union and repeat assemble automata from word pieces
 * joined by epsilon edges. run, the two find methods and completeTrace search them; Eclose and
 * Eeliminate remove epsilon moves; compose, copy and the composeNew methods turn labels with a
 * given prefix into conditions. The searches share per-state marks (wasVisited, visitedFrom,
 * visitedFrom2, visitedFrom3, visitedFromConfig) and clear the ones they use before returning, so
 * searches must not be nested or run at once on one instance.
 */
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

public class FA {
	/**
	 * Fixed capacity for states and for edges per state; the arrays are never resized.
	 */
	final int MAXS=1000;
	State stateList[]=new State[MAXS];  //array to hold states
	/**
	 * adjMat[src][k] is the k-th outgoing edge of src, not an edge indexed by destination; only
	 * slots 0 to nEdges[src]-1 are live, and edge removals shift later edges left so rows stay
	 * packed.
	 */
	Edge adjMat[][]=new Edge[MAXS][MAXS];  //adjacency matrix
	/**
	 * Number of live states, indexed 0 to nStates-1; state 0 is the start state for every search
	 * here.
	 */
	int nStates=0;
	/**
	 * nEdges[s] is both the count of s's edges and the next free slot in row s.
	 */
	int nEdges[] = new int[MAXS];
	
	//constructor
	public FA(){
		for(int i=0; i<nEdges.length; i++){
			nEdges[i] = 0;
		}
	}
	
	//add state without accept
	public void addState(char sl){
		// Resets the count for the slot about to be used, so a state index reused after
		// deleteUnreach shrinks nStates starts with no edges.
		nEdges[nStates] = 0;
		stateList[nStates++]=new State(sl);
		
	}
	
	//add state with accept
	public void addState(char sl, boolean ac){
		nEdges[nStates] = 0;
		stateList[nStates++]=new State(sl,ac);
		
	}
	
	//add edge with condition on feature state
	public void addEdge(int src,int des,String label,String cond, String featExp){
		Edge e=new Edge(src,des,label,cond,featExp);
		// Appends at the row's next free slot; adding the same edge twice gives two entries, and
		// an edge's position in the row sets the order later scans try it in.
		adjMat[src][nEdges[src]]=e;
		nEdges[src]++;
	}
	
	//add edge with condition on feature state
	public void addEdge(Edge e){
		// The Edge object itself is stored, not a copy.
		int src = e.getSrc();
		adjMat[src][nEdges[src]]=e;
		nEdges[src]++;
	}
	
	//display a state
	public void displayState(int st){
		System.out.print(stateList[st].label);
	}
	
	
	//display the automaton
	public void displayAutomaton(){
		for (int st=0;st<nStates;st++){
			// Only accepting states are printed here, through State's own display, while every
			// edge is printed regardless.
			if (stateList[st].accept) stateList[st].displayState(st);
			for(int e=0;e<nEdges[st];e++){
				adjMat[st][e].displayEdge();
			}
		}
		System.out.println();
	}
	
	
	//display the automaton
		public void displayAutomaton(PrintWriter pwr){
			
			pwr.print("States: ");
			for (int st=0;st<nStates;st++){
				// Unlike the console version, this lists every state, then the edges of each
				// source on one line.
				stateList[st].displayState(st, pwr);
			}
			
			pwr.println();
			pwr.println("Transitions: ");
			for (int st=0;st<nStates;st++){
				for(int e=0;e<nEdges[st];e++){
					adjMat[st][e].displayEdge(pwr);
				}
				// A line break follows only sources that had edges, so edgeless states leave no
				// blank lines.
				if(nEdges[st] != 0)
					pwr.println();
			}

			pwr.println();
			// Flushing here lets callers keep a buffered writer open.
			pwr.flush();
		}
	
	// make a "fa" of "this" letter
	public static FA makeLetter(String ch) {
		FA lfa= new FA();  // letter fa
		// State 0 is the start and state 1 the single accepting state; "true" as condition and
		// feature expression is what later code treats as no constraint.
		lfa.addState('A');
		lfa.addState('B',true);
		lfa.addEdge(0,1,ch, "true", "true"); //ch is a String which may be epsilon
		return lfa; 
	}
	
	// make a "fa" of "this" word
		public static FA makeWord(String[] wStr) {
			FA lfa= new FA();  
			lfa.addState('A');
			// An empty word gives two states joined by an epsilon edge, neither of them accepting.
			if (wStr.length == 0){
				lfa.addState('B');
				lfa.addEdge(0,1,null, "true", "true");
			}
			
			// Piece i becomes the edge from state i to i+1; states are labelled 'A', 'B', 'C' and
			// so on from character code 65, and only the last new state accepts.
			for (int i=0; i<wStr.length; i++){
				if (i==wStr.length-1){
					lfa.addState((char)(65+i+1),true);
				}
				else{
					lfa.addState((char)(65+i+1));
				}
				int index;
				//edge with condition, possibly with feature expression
				if ((index = wStr[i].indexOf(';'))!=-1){
					int index1;
					//edge with feature expression && condition
					if ((index1 = wStr[i].substring(index+1).indexOf(';'))!=-1){
						// Example "f1;x>0;a": index is 2, the rest "x>0;a" has its ';' at 3, so
						// featExp is "f1", cond is substring(3, 6) = "x>0" and the label is
						// substring(7) = "a".
						String featExp = wStr[i].substring(0, index);
						String cond = wStr[i].substring(index+1, index+index1+1);
						lfa.addEdge(i,i+1,wStr[i].substring(index+index1+2), cond, featExp);
					}
					//edge with condition
					else{
						// Example "x>0;a": cond "x>0", label "a", and the feature expression
						// defaults to "true".
						String cond = wStr[i].substring(0, index);
						lfa.addEdge(i,i+1,wStr[i].substring(index+1),cond, "true");
					}				
				}
				else{
					lfa.addEdge(i,i+1,wStr[i],"true", "true");
				}
			}
			return lfa; 
		}
			
	
	// make an "fa" of an empty string
	public static FA makeEmpty(String empty) {
		// A lone non-accepting start state with no edges.
		FA lfa= new FA();  
		lfa.addState('A');
		return lfa; 
	}
	
	@Override
	public FA clone(){
		// Rebuilds through addState and addEdge, so the copy has new State and Edge objects with
		// the same indices, labels, flags and edge order; only label and accept are carried over,
		// not the visit marks.
		FA lfa = new FA();
		for (int i=0; i<this.nStates; i++){
			lfa.addState(this.stateList[i].label, this.stateList[i].accept);
			for (int j=0; j<this.nEdges[i]; j++){
				lfa.addEdge(i, this.adjMat[i][j].des, this.adjMat[i][j].label,this.adjMat[i][j].cond, this.adjMat[i][j].featExp);
			}
		}
		return lfa;
	}
	
	//concatenate lfa3 and this
	public FA concat(FA lfa3){

		// this's states keep indices 0 to n-1 and lfa3's state k becomes n+k, so lfa3's start sits
		// at n. Example: this with 2 states and lfa3 with 3 gives states 0 to 4, and lfa3's edge 0
		// to 1 becomes 2 to 3.
		FA lfa = this.clone();
		for (int i=0; i<lfa3.nStates; i++){
			lfa.addState((char)(65+this.nStates+i), lfa3.stateList[i].accept);
		}
		// Each accepting state of this gets an epsilon edge to lfa3's start and stops accepting;
		// lfa3's accepting states keep their flag, so acceptance now needs a pass through lfa3.
		for (int i=0; i<this.nStates; i++){
			if (lfa.stateList[i].accept){
				lfa.addEdge(i, this.nStates, null, "true", "true");
				lfa.stateList[i].setAccept(false);
			}
		}
		
		// lfa3's edges are copied after the epsilon edges, with both ends shifted by this.nStates.
		for (int i=this.nStates; i< lfa.nStates; i++){
			for (int j=0; j< lfa3.nEdges[i-this.nStates]; j++){
				lfa.addEdge(i, lfa3.adjMat[i-this.nStates][j].des+this.nStates, lfa3.adjMat[i-this.nStates][j].label, 
						lfa3.adjMat[i-this.nStates][j].cond, lfa3.adjMat[i-this.nStates][j].featExp );

			}
		}
		
		return lfa;
	}
	
	//make the union
	public FA union(FA lfa3){
		// Layout: new start '+' at 0, this's states at 1 to n, lfa3's at n+1 to n+m, and one
		// accepting '@' at n+m+1. Example: two states in each part gives six states, with '@' at
		// 5.
		FA lfa = new FA();
		lfa.addState('+');
		//put this
		for (int i=0; i < this.nStates; i++){
			lfa.addState(this.stateList[i].label, this.stateList[i].accept);
			for (int j=0; j<this.nEdges[i]; j++){
				lfa.addEdge(i+1, this.adjMat[i][j].des+1, this.adjMat[i][j].label,this.adjMat[i][j].cond, this.adjMat[i][j].featExp);
			}
		}
		lfa.addEdge(0, 1, null, "true", "true");
		//put lfa3
		for (int i=0; i<lfa3.nStates; i++){
			lfa.addState((char)(65+this.nStates+i), lfa3.stateList[i].accept);
		}
		// Epsilon from the new start to lfa3's start, at index n+1.
		lfa.addEdge(0, this.nStates+1, null, "true", "true");
		
		//final state
		lfa.addState('@',true);
		// Every state accepting so far, from either part, gets an epsilon edge to '@' and loses
		// its flag, leaving '@' the only accepting state; the loop stops before '@' itself.
		for (int i=0; i< lfa.nStates-1; i++){
			if (lfa.stateList[i].accept){
				lfa.addEdge(i, lfa.nStates-1, null, "true", "true");
				lfa.stateList[i].setAccept(false);
			}
		}
		
		// lfa3's own edges are appended after that step, so in an accepting lfa3 row the epsilon
		// edge to '@' comes first and is tried first by scans that take the first match.
		for (int i=this.nStates+1; i< this.nStates+1+lfa3.nStates; i++){
			for (int j=0; j<lfa3.nEdges[i-this.nStates-1]; j++){
				lfa.addEdge(i, lfa3.adjMat[i-this.nStates-1][j].des+this.nStates+1, lfa3.adjMat[i-this.nStates-1][j].label,
						lfa3.adjMat[i-this.nStates-1][j].cond, lfa3.adjMat[i-this.nStates-1][j].featExp);
			}
		}
		
		return lfa;
	}
	
	/**
	 * A copy gains a new accepting state at index n, and the start gets an epsilon edge to it, so
	 * the empty word is accepted.
	 */
	public FA repeat(){
		FA lfa = this.clone();
		lfa.addState((char)(65+lfa.nStates), true);
		lfa.addEdge(0, this.nStates, null, "true", "true");
		// Each accepting state other than the start hands acceptance to the new state and gets an
		// epsilon edge back to the start, allowing repetition; the loop begins at 1, so an
		// accepting start keeps its flag and gets no back edge.
		for (int i=1; i< this.nStates; i++){
			if (lfa.stateList[i].accept){
				lfa.stateList[i].setAccept(false);
				lfa.addEdge(i, this.nStates, null, "true", "true");
				lfa.addEdge(i, 0, null, "true", "true");
			}
		}
		return lfa;
	}
	
	//testing if wStr is accepted
	public boolean run(String[] wStr){
		// Depth-first search with backtracking: a stack entry holds s when state s was reached by
		// consuming a symbol and -s-2 when reached by an epsilon edge. The -2 offset keeps state 0
		// (stored as -2) apart from the -1 "no edge" result.
		Stack<Integer> stack = new Stack<Integer>();
		// strPos counts the symbols consumed along the path on the stack.
		int strPos = 0;
		stack.push(new Integer(0));
		// Ends by the break when all input is consumed at an accepting state, or when backtracking
		// empties the stack.
		while(strPos<=wStr.length && !stack.empty()){
			boolean nullEdge = false;
			int currentState = stack.peek();
			//negative entries mark states reached through an epsilon edge
			if (currentState < 0){
				currentState = -currentState-2;
				nullEdge = true;
			}
			// With all input consumed, only epsilon edges can still lead to an accepting state.
			if (strPos==wStr.length){
				if (this.stateList[currentState].accept == true){
					break;
				}
				else{
					int nextState = getAdjUnvisitNull(currentState, strPos);
					if (nextState != -1){
						// The target records (position, source), so the same step from this source
						// at this position is not retried, which keeps epsilon cycles from looping
						// forever.
						Pair pair = new Pair(strPos, currentState);
						this.stateList[nextState].visitedFrom.add(pair);
						stack.push(new Integer(-nextState-2));
						continue;
					}
					else{
						stack.pop();
						// Backtracking: popping an entry reached by a symbol gives that symbol
						// back, while an epsilon entry consumed nothing. Popping the start entry,
						// stored as 0, takes strPos to -1 and the empty stack then ends the loop.
						if(nullEdge == false){
							strPos--;
						}
						continue;
					}
				}	
			}
			int nextState;
			// The result is a target reached by matching the symbol, -target-2 for an epsilon
			// edge, or -1 when no unrecorded edge is left.
			nextState = getAdjUnvisit(currentState, strPos, wStr[strPos]);
			if (nextState==-1) {
				if(nullEdge == false){
					strPos--;
				}
				stack.pop();
			}
			else if (nextState < -1){
				nextState = -nextState-2;
				Pair pair = new Pair(strPos, currentState);
				this.stateList[nextState].visitedFrom.add(pair);
				stack.push(new Integer(-nextState-2));
			}
			//use up a input
			else{
				Pair pair = new Pair(strPos, currentState);
				this.stateList[nextState].visitedFrom.add(pair);
				// Prints each state index entered by a symbol as it is entered, including on paths
				// later abandoned.
				System.out.println(nextState);
				strPos++;
				stack.push(new Integer(nextState));
			}
		}	
			for (int i=0; i<nStates; i++){
				// Visit marks are cleared here so that the next call starts fresh.
				this.stateList[i].visitedFrom = new HashSet<Pair>();
			}
			// An empty stack means every path was exhausted without reaching an accepting state at
			// the end of the input.
			if(stack.empty()){
				return false;
			}
			else {
				// Popping yields the path end-first, so the labels are printed from the last index
				// down to give start-to-end order; epsilon entries are decoded first.
				int[] b = new int[MAXS];
				int q = 0;
				while(!stack.empty()){
					b[q] = stack.pop().intValue();
					if (b[q] < 0) {
						b[q] = -b[q]-2; 
					}
					q++;
				}
				for (int i = q-1; i>=0; i--){
					System.out.print(this.stateList[b[i]].label+" ");
				}
				System.out.println();
				return true;
			}
		}
		
		/**
		 * Scans edges in row order and returns on the first that matches s or is epsilon and whose
		 * target has no (i, v) record, so an epsilon edge earlier in the row wins over a later
		 * matching edge.
		 */
		public int getAdjUnvisit(int v, int i, String s ){
			for (int j=0; j<nEdges[v]; j++){
				// s.equals on a null label is false, so null labels fall through to the epsilon
				// test.
				if ((s.equals(adjMat[v][j].label))&&(!isInSet(this.stateList[adjMat[v][j].des].visitedFrom, i, v))){
					return adjMat[v][j].des;
				}
				if ((adjMat[v][j].label == null || adjMat[v][j].label.equals("null"))&&(!isInSet(this.stateList[adjMat[v][j].des].visitedFrom, i, v))){
					return -adjMat[v][j].des-2;
				}
			}
			return -1;
		}
		
		/**
		 * Like the three-argument version but only for epsilon edges, and it returns the plain
		 * target index.
		 */
		public int getAdjUnvisitNull(int v, int i){
			for (int j=0; j<nEdges[v]; j++){
				if ((adjMat[v][j].label == null || adjMat[v][j].label.equals("null"))&&(!isInSet(this.stateList[adjMat[v][j].des].visitedFrom, i, v))){
					return adjMat[v][j].des;
				}
			}
			return -1;
		}
		
		/**
		 * Compares the count and parent fields of every element instead of doing a set lookup, so
		 * the match rests on these two fields alone.
		 */
		public boolean isInSet(HashSet h, int i, int v){
			boolean b = false;
			Iterator it = h.iterator();
			while(it.hasNext()){
				Pair temp = (Pair)it.next();
				if ((temp.count == i)&&(temp.parent == v))
					b = true;
			}
			return b;
		}
	
//whether it accepts wStr in config vProducts_n
//which config
		public HashSet<FeatTrace> find(String wStr, Vector<Config> vProducts_n){
			// Breadth-first search from state 0 that carries, for each partial path, its labels,
			// current state, the configurations still possible and the joined conditions, and
			// returns every path whose last edge is labelled wStr.
			HashSet<FeatTrace> vTraces = new HashSet();
			Vector<String> vTrace = new Vector<String>();
			//vProduct_n should be added to initial state
			HashSet<Config> vProducts_nHash = new HashSet<Config>(vProducts_n);
			FeatTrace start = new FeatTrace(vTrace, 0, vProducts_nHash, "true");
			
			boolean b = false;
			
			
			//LinkedList is better for FIFO
			LinkedList<FeatTrace> queue = new LinkedList<FeatTrace>();
			queue.add(start);
			// generate_nextConfig skips configurations already recorded at a target; seeding the
			// start with all of them keeps any from re-entering state 0, and in later expansions a
			// configuration recorded at a state is not carried into it again.
			stateList[0].visitedFromConfig = new HashSet(vProducts_n);
			while(queue.size() != 0 && b==false){	
					FeatTrace nextt = queue.remove();
					int v = nextt.state;
					//all the available config in a set belonging to the particular state
					HashSet<FeatState> allAdjUnvisit;
					// Each result names one edge of v by row index, with the configurations that
					// satisfy its feature expression and are new at its target.
					allAdjUnvisit = this.getAdjUnvisitFeat(v, new HashSet<Config>(nextt.configs));
					
					Iterator<FeatState> it = allAdjUnvisit.iterator();
					while(it.hasNext()){
						FeatState featState = it.next();
						//index of an edge
						int edge_index = featState.index;	
						//new reachable configs				
						HashSet<Config> vnextConfig = new HashSet(featState.configs);	
						Vector<String> vNextTrace = new Vector<String>(nextt.trace);	
						String nextCond = new String(nextt.cond);
						//next state
						int index = this.adjMat[v][edge_index].des;
						String eLabel = this.adjMat[v][edge_index].label;
						String cond1 = this.adjMat[v][edge_index].cond;
						String feat = this.adjMat[v][edge_index].featExp;
						
						//replace the reachable configs with the current configs
						Iterator<Config> it1 = vnextConfig.iterator();
						// Targets are marked only after getAdjUnvisitFeat has looked at all of v's
						// edges, so two edges from v to one target can both carry the same
						// configuration.
						while(it1.hasNext()){
							this.stateList[index].visitedFromConfig.add(it1.next());
						}
						
						// A label with a '.' whose remainder starts with '?' has that remainder
						// appended to the edge condition with no separator: label "q.?5" with cond
						// "x>0" gives "x>0?5", and with cond "true" gives "?5".
						if (eLabel.indexOf('.') != -1){
							String oper = eLabel.substring(eLabel.indexOf('.')+1);
							if(oper.startsWith("?")){
								if(!cond1.equals("true")){
									cond1 = cond1+oper;
								}
								else{
									cond1=oper;
								}
							}		 
						}
						
						
						vNextTrace.add(eLabel);
							// Conditions are joined with ", " and "true" acts as the empty
							// conjunction: "true" then "a" gives "a", and "a" then "b" gives "a,
							// b".
							if(!cond1.equals("true")){
								if(nextCond.equals("true")){
									nextCond = cond1;
								}
								else{
									nextCond = nextCond+", "+cond1;
								}
							}
						
							
							FeatTrace next = new FeatTrace(vNextTrace, index, vnextConfig, nextCond);
							
							// A path ends at the first edge labelled wStr and is not extended past
							// it.
							if(wStr.equals(eLabel)){
								vTraces.add(next);
								
							}
							else{
								queue.add(next);
							}
						}
					//remove the same config;
					Iterator<FeatTrace> it2 = vTraces.iterator();
					// After each expansion, queued paths whose configurations all lie inside some
					// recorded result's configurations are dropped. Example: a result with {c1,
					// c2} drops a queued path with {c1} but keeps one with {c1, c3}.
					while(it2.hasNext()){
						FeatTrace recorded = it2.next();
						HashSet<Config> covered = recorded.configs;
						for(int i=0; i<queue.size(); i++){
							if(coveredBy(queue.get(i).configs, covered)){
								// i is stepped back because the removal shifts the next element
								// into slot i.
								queue.remove(i);
								i--;
							}
							}
						}	
					}
			// Configuration marks are reset so they do not leak into the next search.
			for(int i=0; i<nStates; i++)
				stateList[i].visitedFromConfig = new HashSet();
			return vTraces;
			}
		
		/**
		 * True when every element of configs is in covered, that is, configs is a subset of
		 * covered, not equality. It is true when configs is empty.
		 */
		public boolean coveredBy(HashSet<Config> configs, HashSet<Config > covered){
			boolean subset = true;
			Iterator<Config> it = configs.iterator();
			while(it.hasNext()){
				Config t = it.next();
				if(!covered.contains(t)){
					subset = false;
				}			
			}
			return subset;
		}
		
		public void printConfigs(HashSet<Config> configs){
			Iterator<Config> it = configs.iterator();
			while(it.hasNext()){
				Config t = it.next();
				t.displayConfig();
			}
		}
		
		//edge index (starting from 0) extend from
		//node v and the "reachable" state configs
		public HashSet<FeatState> getAdjUnvisitFeat(int v, HashSet<Config> vconfig){
			// Returns one FeatState per edge of v, holding the edge's row index and the
			// configurations that can take it; edges that none can take are left out.
			HashSet<FeatState> vFeatstate = new HashSet<FeatState>();
				for (int j=0; j<nEdges[v]; j++){
					HashSet<Config> temp = generate_nextConfig(vconfig, this.adjMat[v][j].featExp, this.adjMat[v][j].des);
					if(temp.isEmpty()!=true){
						FeatState ft = new FeatState(j, new HashSet<Config>(temp));
						vFeatstate.add(ft);
						
					}
				}
			 return vFeatstate;
		}
		
		//generate reachable state configs from 
		//the current state configs and feat_expr on edge
		HashSet<Config> generate_nextConfig(HashSet<Config> v, String feat_expr, int des){
			// A configuration passes when it satisfies feat_expr and is not yet recorded at des;
			// the result may be empty.
			HashSet<Config> vNextConfigs = new HashSet<Config>();
			Iterator<Config> it = v.iterator();
			while(it.hasNext()){
				Config t_now = it.next();
				boolean flag = t_now.satisfies(feat_expr);
				if (stateList[des].visitedFromConfig.contains(t_now)||flag==false){
					continue;
				}
				else{
					vNextConfigs.add(t_now);
				}
			}
			return vNextConfigs;
			}
			
		
		
		
		/**
		 * Returns the row index of the first edge to an unmarked state, not the state itself, or
		 * -1; callers read the target from adjMat.
		 */
		public int getAdjUnvisit (int v){
			for (int j=0; j<nEdges[v]; j++){
				if (this.stateList[adjMat[v][j].des].wasVisited == false){
					return j;
				}
			}
			return -1;
		}
		
		/**
		 * For each edge of v the candidate path is vv plus the edge label; the edge is skipped if
		 * its target already holds an equal Visit from v, and is otherwise kept only if every
		 * configuration in h satisfies its feature expression. An empty h passes every unvisited
		 * edge.
		 */
		public HashSet<Integer> getAdjUnvisitSet(int v, HashSet<Config> h, Vector<String> vv){
			HashSet<Integer> temp_set = new HashSet<Integer>();
			for (int j=0; j<nEdges[v]; j++){
				int index = this.adjMat[v][j].des;
				String eLabel = new String(this.adjMat[v][j].label);
				Vector<String> vNextTrace2 = new Vector<String>(vv);
				vNextTrace2.add(eLabel);
				Visit visit = new Visit(v, vNextTrace2);
				boolean visited = false; 
				Iterator<Visit> a = this.stateList[index].visitedFrom3.iterator();
				while (a.hasNext()&&visited == false){
					if(visit.compare(a.next())==true){
						visited = true;
					}
				}
				
				if((visited == false)){
					Boolean valid = true;
					//contains every configuration
					Iterator<Config> t = h.iterator();
					while(t.hasNext()){
						if(!t.next().satisfies(this.adjMat[v][j].featExp)){
							valid = false;
						}
					}
					if (valid == true){
						temp_set.add(new Integer(j));
					}	
				}
			}
			return temp_set;
		}
		
		/**
		 * Like getAdjUnvisit(v), but also skips edges whose target is des.
		 */
		public int getAdjUnvisit(int v, int des){
			for (int j=0; j<nEdges[v]; j++){
				if (this.stateList[adjMat[v][j].des].wasVisited == false && this.adjMat[v][j].des != des){
					return j;
				}
			}
			return -1;
		}
		
		//traces listed in vProhibitedPlans are not returned
		public FeatTrace find(String wStr, HashSet<Config> vProducts_n, Vector<Vector<String>> vProhibitedPlans){
			// Breadth-first search that returns the first path, in search order, whose last label
			// is wStr and whose whole label sequence is not in vProhibitedPlans, or null. Unlike
			// the other find, configurations are not narrowed: every path carries vProducts_n and
			// each edge taken must suit all of them.
			Vector<String> vTrace = new Vector<String>();
			FeatTrace nextt;
			int i = 0;
			
			
			//vProduct_n should be added to initial state
			FeatTrace start = new FeatTrace(vTrace, 0, vProducts_n, "true");
			// found is only returned once b has been set, so this starting value is never handed
			// back.
			FeatTrace found = new FeatTrace(new Vector<String>(), 0, vProducts_n, "true");
			
			//LinkedList is better for FIFO
			LinkedList<FeatTrace> queue = new LinkedList<FeatTrace>();
			boolean b = false;
			queue.add(start);
			while(queue.size() != 0 && b==false){	
					nextt = queue.remove();	
					int v = nextt.state;
					//all the available config in a set belonging to the particular state
					HashSet<Integer> allAdjUnvisit;
					allAdjUnvisit = this.getAdjUnvisitSet(v, vProducts_n, new Vector<String>(nextt.trace));
					
					Iterator<Integer> it = allAdjUnvisit.iterator();
					while(it.hasNext()){
						//index of an edge
						int edge_index = it.next();					
						Vector<String> vNextTrace = new Vector<String>(nextt.trace);	
						String nextCond = new String(nextt.cond);
						//next state
						int index1 = this.adjMat[v][edge_index].des;
						String eLabel = new String(this.adjMat[v][edge_index].label);
						String cond1 = new String(this.adjMat[v][edge_index].cond);
						
						if (eLabel.indexOf('.') != -1){
							String oper = eLabel.substring(eLabel.indexOf('.')+1);
							if(oper.startsWith("?")){
								if(!cond1.equals("true")){
									cond1 = cond1+oper;
								}
								else{
									cond1=oper;
								}
							}		 
						}
						
						//add edge  label to trace
						vNextTrace.add(eLabel);
						// The target records the source and the extended path, which
						// getAdjUnvisitSet compares against before offering that edge again.
						Visit visit = new Visit(v, new Vector<String>(vNextTrace));
						this.stateList[index1].visitedFrom3.add(visit);
							if(!cond1.equals("true")){
								if(nextCond == null || nextCond.equals("true")){
									nextCond = cond1;
								}
								else{
									nextCond = nextCond+", "+cond1;
								}
							}
						
							
							FeatTrace next = new FeatTrace(vNextTrace, index1, vProducts_n, nextCond);
							if(wStr.equals(eLabel)){
								boolean prohibit = false;
								int h1 = 0;
								// A prohibited match is queued like any other path, so the search
								// goes on past it toward longer paths that end in wStr.
								while(h1<vProhibitedPlans.size()){
									if (vNextTrace.equals(vProhibitedPlans.get(h1))){
										prohibit = true;
									}
									h1++;
								}
								
								if(prohibit == false){
									b = true;
									found = next;
									
									// The break leaves only the edge loop; b being true then stops
									// the outer loop.
									break;
								}
								else{
								queue.add(next);
								}
							}
							else{
								queue.add(next);
							}
						}
					
			}
			for(i=0; i<nStates; i++){
					stateList[i].visitedFrom2 = new HashSet();
					stateList[i].visitedFrom3 = new HashSet();
				}
			if (b==true){
				return found;
			}
			else{
				return null;
			}
			}
		
		//extract between position k and j
		Vector<String> takePart(Vector<String> v, int k, int j){
			// Copies elements k through j inclusive; k greater than j gives an empty vector.
			Vector<String> temp = new Vector<String>();
			for (int i=k; i<=j; i++){
				temp.add(v.get(i));
			}
			return temp;
		}
		
		void printVector(Vector<String> v){
			for (int i=0; i<v.size(); i++){
				System.out.print(v.get(i));
				System.out.print(" ");
			}
			System.out.println("");
		}
		
		/**
		 * Prints each key's labels on one line and its value on the next.
		 */
		void printHash(Hashtable<Vector<String>, String> h){
			Vector<String> key1 = new Vector<String>();
			Enumeration<Vector<String>> keys = h.keys();
			while(keys.hasMoreElements()) {
				
				key1 = keys.nextElement();
				this.printVector(key1);
				System.out.println(h.get(key1));
			}
		}
		
		
		/**
		 * Breadth-first search from the trace's state to the nearest accepting state, extending
		 * labels and condition and dropping configurations that contradict each edge's feature
		 * expression; returns the trace as given if it already ends at an accepting state, or null
		 * if none is reachable.
		 */
		public FeatTrace completeTrace(FeatTrace initialtrace){
			int s = initialtrace.state;
			boolean found = false;
			
			//LinkedList is better for FIFO
			int edge;
			LinkedList<FeatTrace> queue = new LinkedList<FeatTrace>();
			queue.add(initialtrace);
			// This return comes before any state is marked, so that path needs no reset.
			if (this.stateList[s].accept == true){
				return initialtrace;
			}
			this.stateList[s].wasVisited = true;
			while(queue.size() != 0 && found==false){
					FeatTrace nextt = queue.remove();
					int v = nextt.state;
					// Each pass marks the chosen target, so getAdjUnvisit moves on to the next
					// edge and the loop ends once all of v's targets are marked; each state is
					// entered at most once.
					while((edge = this.getAdjUnvisit(v))!= -1){
						Vector<String> vNextTrace = new Vector<String>(nextt.trace);	
						String nextCond = nextt.cond;
						int index = this.adjMat[v][edge].des;
						HashSet<Config> vnextConfig = new HashSet<Config>(nextt.configs);
						this.stateList[index].wasVisited = true;
						String eLabel = this.adjMat[v][edge].label;
						String cond1 = this.adjMat[v][edge].cond;
						String feat_expr = this.adjMat[v][edge].featExp;
						
						// Contradicting configurations are gathered first and removed afterwards,
						// because removing from a HashSet while iterating it makes the iterator
						// throw ConcurrentModificationException. The set may become empty and the
						// path still goes on.
						Vector<Config> contradicting = new Vector<Config>();
						Iterator<Config> it = vnextConfig.iterator();
						while(it.hasNext()){
							Config config = it.next();
							if(!config.satisfies(feat_expr)){
								contradicting.add(config);
							}
						}
						for(int j=0; j<contradicting.size(); j++){
							vnextConfig.remove(contradicting.get(j));
						}
						
						vNextTrace.add(eLabel);
						if(!cond1.equals("true")){
							if(nextCond == null || nextCond.equals("true")){
								nextCond = cond1;
							}
							else{
								nextCond = nextCond+", "+cond1;
							}
						}
						
						//stop as soon as an accepting state is reached
						FeatTrace next = new FeatTrace(vNextTrace, index, vnextConfig, nextCond);
						if(this.stateList[index].accept == false){
							queue.add(next);
						}
						else{
							// The check happens as each path is created, so breadth-first order
							// makes the returned path one with the fewest edges.
							initialtrace = next;
							found = true;
							break;
						}
					}
			}
			for(int h=0; h<nStates; h++){
				stateList[h].wasVisited = false;
			}
			if (found == true){
				return initialtrace;
			}
			else return null;
		}
		
		public Vector<String> extractConds(Vector<Product> products){
			Vector<String> allCond = new Vector<String>();
			for(int i=0; i<products.size(); i++){
				allCond.add((products.get(i)).cond);
			}
			return allCond;
		}
		
		public Vector<String> extractFeats(Vector<Product> products){
			Vector<String> allFeat = new Vector<String>();
			for(int i=0; i<products.size(); i++){
				allFeat.add((products.get(i)).feat);
			}
			return allFeat;
		}
		
		/**
		 * Pairs the two vectors position by position; allFeat must be at least as long as allCond
		 * or feat.next() throws NoSuchElementException, and extra features are ignored.
		 */
		Vector<Product> generate(Vector<String> allCond, Vector<String> allFeat){
			Vector<Product> products = new Vector<Product>();
			Iterator<String> cond = allCond.iterator();
			Iterator<String> feat = allFeat.iterator();
			while (cond.hasNext()){
				String nextCond = cond.next();
				String nextFeat = feat.next();
				products.add(new Product(nextCond, nextFeat));
			}
			return products;
		}
		
		/**
		 * Maps each state reachable from state through one or more epsilon edges to the
		 * (condition, feature) pairs of the epsilon paths leading there; the start is a key only
		 * if an epsilon cycle returns to it, and an empty list stands for an unconstrained path.
		 */
		public HashMap<Integer, Vector<Product>> Eclose(int state){
			HashMap<Integer, Vector<Product>> anElements = new HashMap<Integer, Vector<Product>>();
			LinkedList<Integer> candidates = new LinkedList<Integer>();
			int nextState;
			candidates.add(new Integer(state));
			while(candidates.size() != 0){
				Integer s = candidates.remove();
				Vector<String> allCond = new Vector<String>();
				Vector<String> allFeat = new Vector<String>();
				// getAdjUnvisitNull2 picks s's next epsilon edge whose target has not recorded s,
				// and marking the target's visitedFrom2 with s below makes the loop move on to the
				// next edge.
				while((nextState = this.getAdjUnvisitNull2(s.intValue()))!= -1){
					// s's pairs are reread for every edge because an earlier edge of s, such as a
					// self-loop, may have changed them.
					if(anElements.containsKey(s)){
						Vector<Product> pairs = anElements.get(s);
						if(!pairs.isEmpty()){
							allCond = extractConds(pairs);
							allFeat = extractFeats(pairs);
						}
						else{
							allCond = new Vector<String>();
							allFeat = new Vector<String>();
						}
					}
					else{
							allCond = new Vector<String>();
							allFeat = new  Vector<String>();
					}
					int index = this.adjMat[s.intValue()][nextState].des;
					this.stateList[index].visitedFrom2.add(s);
					// With no pairs yet, the edge's own pair starts the list unless it is
					// "true"/"true", so unconstrained paths keep an empty list.
					if(allCond.isEmpty()){
						if(!(adjMat[s.intValue()][nextState].cond.equals("true")&&this.adjMat[s.intValue()][nextState].featExp.equals("true"))){
							allCond.add(this.adjMat[s.intValue()][nextState].cond);
							allFeat.add(this.adjMat[s.intValue()][nextState].featExp);
						}
					}
					else{
						// Otherwise the edge's condition and feature are appended to every pair,
						// joined with ", " and with "true" as identity. Example: pair ("x>0",
						// "f1") over an edge with cond "true" and feature "f2" becomes ("x>0",
						// "f1, f2").
						for(int t=0; t<allCond.size(); t++){
							// Removing and reinserting at t keeps each pair at its position.
							String pairCond = allCond.remove(t);
							String pairFeat = allFeat.remove(t);
							if(!this.adjMat[s.intValue()][nextState].cond.equals("true")){
								if(!pairCond.equals("true")){
									pairCond = pairCond+ ", "+this.adjMat[s.intValue()][nextState].cond;
								}
								else{
									pairCond = this.adjMat[s.intValue()][nextState].cond;
								}
								
							}
							allCond.add(t, pairCond);
							if(!this.adjMat[s.intValue()][nextState].featExp.equals("true")){
								if(!pairFeat.equals("true")){
									pairFeat = pairFeat+ ", "+this.adjMat[s.intValue()][nextState].featExp;
								}
								else{
									pairFeat = this.adjMat[s.intValue()][nextState].featExp;
								}
								
							}
							allFeat.add(t, pairFeat);
						}
					}
					Integer target = new Integer(index);
					// A first visit stores the pairs and queues the target.
					if (!anElements.containsKey(target)){
						anElements.put(target, generate(allCond, allFeat));
						candidates.add(target);
						continue;
					}
					else{
						Vector<Product> targetPairs = anElements.get(target);
						Vector<String> allCond1 = extractConds(targetPairs);
						Vector<String> allFeat1 = extractFeats(targetPairs);						
						int known = allCond1.size();
						for(int y=0; y<allCond.size(); y++){
							String item = allCond.get(y);
							String itemFeat = allFeat.get(y);
							// A pair counts as new only if no entry has both the same condition
							// and the same feature; the inner loop steps through later entries
							// with the same condition.
							int check = allCond1.indexOf(item);
							while(check!=-1 && !itemFeat.equals(allFeat1.get(check))){
								check = allCond1.indexOf(item, check+1);
							}
							if(check==-1){
								allCond1.add(item);
								allFeat1.add(itemFeat);
							}
						}
						// No new pair: the target's epsilon edges have nothing new to pass on.
						if(allCond1.size() == known){
							continue;
						}
						// Changed pairs requeue the target and erase its marks as a source
						// everywhere, so its own epsilon edges are followed again and pass the new
						// pairs on.
						anElements.put(target, generate(allCond1, allFeat1));
						candidates.add(target);
					}
					
					for (int k=0; k<nStates; k++){
						this.stateList[k].visitedFrom2.remove(target);
					}
				}
			}
			for (int k=0; k<nStates; k++){
				this.stateList[k].visitedFrom2 = new HashSet<Integer>();
			}
			return anElements;
		}
		
		/**
		 * For each state i, every non-epsilon edge leaving a state in i's epsilon closure is
		 * copied onto i once per path pair, with the path's condition and feature placed before
		 * the edge's own; i becomes accepting if its closure holds an accepting state. Epsilon
		 * edges are then dropped from states with a non-empty closure.
		 */
		public void Eeliminate(){
			int[] num = new int[nStates];
			HashSet<Edge> newEdges = new HashSet<Edge>();
			for(int i=0; i<nStates; i++){
				HashMap<Integer, Vector<Product>> closure = Eclose(i);
				Set<Integer> closureStates = closure.keySet();
				// num[i] records whether i had any closure, which decides below whether its row is
				// scanned for epsilon edges.
				num[i] = closureStates.size();
				Iterator<Integer> it = closureStates.iterator();
				while(it.hasNext()){
					int state = it.next();
					if(stateList[state].accept == true){
						stateList[i].accept = true;
					}
					for (int j=0; j<nEdges[state]; j++){
						// added holds the cond+featExp strings already emitted for this edge, so
						// identical pairs yield one new edge.
						HashSet<String> added = new HashSet<String>();
						Vector<Product> pairs = new Vector<Product>(closure.get(state));
						Vector<String> allCond = extractConds(pairs);
						Vector<String> allFeat = extractFeats(pairs);
						String cond = new String();
						String featExp = new String();
						if(adjMat[state][j].label != null&&!adjMat[state][j].label.equals("null")){//not an epsilon edge
							// All pairs but the last are handled in this loop; the last one, or
							// "true"/"true" when the list is empty, is handled after it.
							while(allCond.size() > 1){
								String allCond_temp = allCond.remove(0);
								String allFeat_temp = allFeat.remove(0);
								if(allCond_temp.equals("true")){
									cond = adjMat[state][j].cond;
								}
								else {
									if(adjMat[state][j].cond.equals("true")){
										cond = allCond_temp;
									}
									else{
										cond = allCond_temp+", "+adjMat[state][j].cond;
									}
								}
								
								if(allFeat_temp.equals("true")){
									featExp = adjMat[state][j].featExp;
								}
								else{
									if(adjMat[state][j].featExp.equals("true")){
										featExp = allFeat_temp;
									}
									else{
										featExp = allFeat_temp+", "+adjMat[state][j].featExp;
									}
								}
								if(!added.contains(cond+featExp)){
									newEdges.add(new Edge(i, adjMat[state][j].des, adjMat[state][j].label, cond, featExp));
									added.add(cond+featExp);
								}
							}
							String allCond_temp2;
							String allFeat_temp2;
							// An empty pair list is an unconstrained path, so the edge keeps its
							// own condition and feature.
							if (allCond.isEmpty()){
								allCond_temp2 = "true";
								allFeat_temp2 = "true";
							}
							else{
								allCond_temp2 = allCond.remove(0);
								allFeat_temp2 = allFeat.remove(0);
							}
							if(allCond_temp2.equals("true")){
								cond = adjMat[state][j].cond;
							}
							else{
								if(adjMat[state][j].cond.equals("true")){
									cond = allCond_temp2;
								}
								else{
									cond = allCond_temp2+", "+adjMat[state][j].cond;
								}
							}
							
							if(allFeat_temp2.equals("true")){
								featExp = adjMat[state][j].featExp;
							}
							else{
								if(adjMat[state][j].featExp.equals("true")){
									featExp = allFeat_temp2;
								}
								else{
									featExp = allFeat_temp2+", "+adjMat[state][j].featExp;
								}
							}
						
							if(!added.contains(cond+featExp)){
								newEdges.add(new Edge(i, adjMat[state][j].des, adjMat[state][j].label, cond, featExp));
							}
						}
						
						
					}
					
				}
			}
		
			// New edges are appended only after all states are processed, so the edge loops above
			// never walk over edges made in this pass.
			Iterator<Edge> edgeIt = newEdges.iterator();
			while(edgeIt.hasNext()){
				Edge e = edgeIt.next();
					addEdge(e);
			}
			for (int i=0; i<nStates; i++){
				if(num[i] > 0){
					for (int j=0; j<this.nEdges[i]; j++){
					// Removal shifts the row left, and j is stepped back so the edge moved into
					// slot j is checked too.
					if (adjMat[i][j].label == null || adjMat[i][j].label.equals("null")){
						for (int t=j; t<this.nEdges[i]-1; t++){
							adjMat[i][t] = adjMat[i][t+1];
						}
						adjMat[i][nEdges[i]-1] = null;
						nEdges[i]--;
						j--;
					}	
				}
			}
		}
			
	}
		
		
		/**
		 * Returns the row index of the first epsilon edge to an unmarked state, unlike
		 * getAdjUnvisitNull(v, i), which returns the target.
		 */
		public int getAdjUnvisitNull(int v){
			for (int j=0; j<nEdges[v]; j++){
				if ((this.adjMat[v][j].label == null || adjMat[v][j].label.equals("null")) && this.stateList[adjMat[v][j].des].wasVisited == false){
						return j;
					}
			}
			return -1;
		}
		
		/**
		 * Returns the row index of the first epsilon edge whose target has not recorded v in
		 * visitedFrom2, or -1.
		 */
		public int getAdjUnvisitNull2(int v){
			for (int j=0; j<nEdges[v]; j++){
				if((adjMat[v][j].label == null || adjMat[v][j].label.equals("null")) && this.stateList[adjMat[v][j].des].visitedFrom2.contains(v) == false)
					return j;
			}
			
			return -1;
		}
		
		/**
		 * Repeats a breadth-first pass from state 0 until a pass finds no edge whose label starts
		 * with feat. Each pass splices feat_model in at the first such edge through copy and then
		 * starts over, since copy adds states and edges; copy sets the matched label to null, so
		 * that edge is not matched again.
		 */
		public void compose(String feat, FA feat_model){
			boolean copied = true;
			while(copied==true){
				LinkedList<Integer> queue = new LinkedList<Integer>();
				queue.add(new Integer(0));
				this.stateList[0].wasVisited = true;
				copied = false;
				while(queue.size() != 0 && copied == false){
					Integer candidate = queue.remove();
					int state = candidate.intValue();
					while(this.getAdjUnvisit(state)!= -1){
						
						int index = this.getAdjUnvisit(state);
						int index1 = adjMat[state][index].des;
						this.stateList[index1].wasVisited = true;
						// Epsilon edges are followed without matching.
						if (adjMat[state][index].label == null){
							queue.add(new Integer(index1));
							continue;
						}
						if (adjMat[state][index].label.startsWith(feat)){
							copy(state, index, feat, feat_model);
							copied = true;
							break;
						}
						else{
							queue.add(new Integer(index1));
							continue;
						}
					}
				}
				// Marks are cleared after every pass, including one ended by a splice.
				for(int k=0; k<nStates; k++){
					this.stateList[k].wasVisited = false;
				}
			}
		}
		
		//copy model into an edge
		public void copy(int state, int index, String feat_id, FA lfa){
			// The edge state to nextState stands for lfa's entry edge and nextState for lfa's
			// state after it, while nextState's first edge, to nState, is removed and replaced by
			// lfa's exit edges. Requires nextState and lfa's start each to have at least one edge.
			int nextState = this.adjMat[state][index].des;
			String oLabel = adjMat[state][index].label;
			String oCond = adjMat[state][index].cond;
			String oFeat = adjMat[state][index].featExp;
			int nState = this.adjMat[nextState][0].des;
			String nLabel = adjMat[nextState][0].label;
			String nCond = adjMat[nextState][0].cond;
			String nFeat = adjMat[nextState][0].featExp;
			int lState = lfa.adjMat[0][0].des;
			String lLabel  = lfa.adjMat[0][0].label;
			String lCond = lfa.adjMat[0][0].cond;
			String lFeat = lfa.adjMat[0][0].featExp;
			// Conditions are joined with ", " and "true" is the identity.
			String fCond = oCond;
			if(fCond.equals("true")){
				fCond = lCond;
			}
			else{
				if(!lCond.equals("true")){
					fCond = fCond+", "+lCond;
				}
			}
			
			// Differing labels add an equation between them with feat_id removed. Example: feat_id
			// "m.", oLabel "m.write(5)" and lLabel "m.write(x)" give "write(5)=write(x)", which
			// the two replacements below turn into "5=x".
			if(!oLabel.equals(lLabel)){
				if(fCond.equals("true")){
					fCond = oLabel.replace(feat_id, "")+"="+lLabel.replace(feat_id,  "");
				}
				else{
					fCond = fCond+", "+oLabel.replace(feat_id, "")+"="+lLabel.replace(feat_id,  "");
				}
			}

			String fFeat = oFeat;
			if(fFeat.equals("true")){
				fFeat = lFeat;
			}
			else{
				if(!lFeat.equals("true")){
					fFeat = fFeat+", "+lFeat;
				}
			}
			// These replacements apply to the whole condition, so every "write(" and every ")" in
			// it is removed.
			fCond = fCond.replace("write(", "");
			fCond = fCond.replace(")", "");
			// The edge into nextState becomes an epsilon edge carrying the merged condition and
			// feature.
			this.adjMat[state][index].label = null;
			this.adjMat[state][index].cond = fCond;
			this.adjMat[state][index].featExp = fFeat;
			// deleteEdge's second argument is a row position, so this removes nextState's first
			// edge, the one read into nState above.
			this.deleteEdge(nextState, 0);
			String result = nCond;
			Vector<Integer> states = new Vector<Integer>();
			//just for making conditions
			HashSet<Integer> visited = new HashSet<Integer>();
			//the correspondence of old feature state and the newly added state
			HashMap<Integer, Integer> copies = new HashMap<Integer, Integer>();
			// Breadth-first walk over lfa from lState; visited holds the lfa states already
			// queued.
			states.add(new Integer(lState));
			visited.add(new Integer(lState));
			while(states.size()!=0){
				int currentState = states.remove(0);
				for(int j=0; j<lfa.nEdges[currentState]; j++){
					// An lfa edge whose label starts with feat_id closes the model: it becomes an
					// epsilon edge into nState carrying nextState's old condition, the edge's own
					// condition and a label equation, built like the entry edge above.
					if(lfa.adjMat[currentState][j].label != null && lfa.adjMat[currentState][j].label.startsWith(feat_id)){
						result = nCond;
						copies.put(new Integer(lfa.adjMat[currentState][j].des), new Integer(nState));
						String next_cond = nCond;
						String next_feat = nFeat;
						String final_label = lfa.adjMat[currentState][j].label;
						String final_cond = lfa.adjMat[currentState][j].cond;
						String final_feat = lfa.adjMat[currentState][j].featExp;
						if(next_cond.equals("true")){
							result = final_cond;
						}
						else{
							if(!final_cond.equals("true")){
								result = next_cond+", "+final_cond;
							}
							else{
								result = next_cond;
							}
						}
						if(next_feat.equals("true")){
							next_feat = final_feat;
						}
						else{
							if(!final_feat.equals("true")){
								next_feat = next_feat+", "+final_feat;
							}
						}
						// The source of the closing edge is the copy of currentState, or
						// nextState when currentState is lfa's start, which has no copy.
						int source = nextState;
						if(copies.containsKey(new Integer(currentState))){
							source = copies.get(new Integer(currentState));
						}
						if(!nLabel.equals(final_label)){
							if(result.equals("true")){
								result = nLabel.replace(feat_id, "")+"="+final_label.replace(feat_id, "");
							}
							else{
								result = result+", "+nLabel.replace(feat_id, "")+"="+final_label.replace(feat_id, "");
							}
						}
						
						addEdge(source, nState, null, result, next_feat);
						
						continue;
					}
					else{
						// Any other lfa target gets one new state in this, recorded in copies, and
						// each lfa edge is copied between the mapped states.
						Integer target = new Integer(lfa.adjMat[currentState][j].des);
						if(!visited.contains(target)){
							states.add(target);
							visited.add(target);
							int newstateid = this.nStates;
							copies.put(target, new Integer(newstateid));
							// New states are labelled from character code 65 plus their index.
							this.addState((char)(65+newstateid));
							if(currentState == lState){
								this.addEdge(nextState, newstateid, lfa.adjMat[currentState][j].label,lfa.adjMat[currentState][j].cond, lfa.adjMat[currentState][j].featExp);
							}
							else {
								this.addEdge(copies.get(new Integer(currentState)), newstateid, lfa.adjMat[currentState][j].label,lfa.adjMat[currentState][j].cond, lfa.adjMat[currentState][j].featExp);
							}

						}
						else{
							int newstateid = copies.get(target);
							if(currentState == lState){
								this.addEdge(nextState, newstateid, lfa.adjMat[currentState][j].label,lfa.adjMat[currentState][j].cond, lfa.adjMat[currentState][j].featExp);
							}
							else {
								this.addEdge(copies.get(new Integer(currentState)), newstateid, lfa.adjMat[currentState][j].label,lfa.adjMat[currentState][j].cond, lfa.adjMat[currentState][j].featExp);
							}
							
						}
						
						
					}
				}
			}
		}
		
		/**
		 * des is a position in src's row, not a destination state: later edges shift left one
		 * place and the freed last slot is nulled. Example: row [e0, e1, e2] with des 1 becomes
		 * [e0, e2]. Requires 0 <= des < nEdges[src].
		 */
		public void deleteEdge(int src, int des){
			for(int k = des; k<nEdges[src]-1; k++){
				adjMat[src][k] = adjMat[src][k+1];
			}
			adjMat[src][nEdges[src]-1] = null;
			nEdges[src]--;
		}
		
		/**
		 * Breadth-first from state 0, turns each edge whose label starts with feat into an epsilon
		 * edge whose condition states the effect on a variable named by feat without dots,
		 * upper-cased. Example: feat "m." gives "M"; "m.write(3)" adds "?M=3", "m.y" adds "y=M",
		 * and "m.read" and "m.ok" add nothing. store passes the last written value on to targets.
		 */
		public void composeNew(String feat){
			int state = 0;
			String feat_new = feat.replace(".", "");
			feat_new = feat_new.toUpperCase();
			LinkedList<Integer> queue = new LinkedList<Integer>();
			queue.add(new Integer(0));
			this.stateList[0].store = "0";
			this.stateList[0].wasVisited = true;
			// State 0's first edge gets the initial value, "?M=0" for feat "m."; state 0 must have
			// at least one edge.
			if(adjMat[0][0].cond.equals("true")){
				adjMat[0][0].cond = "?"+feat_new+"=0";
			}
			else{
				adjMat[0][0].cond += (", ?"+feat_new+"=0");
			}
			while(queue.size() != 0){
				Integer candidate = queue.remove();
				state = candidate.intValue();
				for(int j=0; j<this.nEdges[state]; j++){
					int index = j;
					int index1 = adjMat[state][index].des;
					String eLabel = adjMat[state][index].label;
					
					// Both branches rewrite the edge the same way; only an unmarked target is
					// queued, so each state is expanded once while every edge of an expanded state
					// is rewritten.
					if(this.stateList[index1].wasVisited == false){
						this.stateList[index1].wasVisited = true;
						this.stateList[index1].store = this.stateList[state].store;
						if (eLabel!= null){
							if(eLabel.startsWith(feat)){
								// replace removes every occurrence of feat in the label, not only
								// the prefix.
								eLabel = eLabel.replace(feat, "");
								adjMat[state][index].label = null;						
								if (eLabel.equals("read")){
									
								}
								else if (eLabel.equals("ok")){
									
								}
								else if(eLabel.startsWith("write")){
									eLabel=eLabel.replace("write(", "");
									eLabel = eLabel.replace(")", "");
									this.stateList[index1].store = eLabel;
									if (adjMat[state][index].cond.equals("true")){
										adjMat[state][index].cond = "?"+feat_new+"="+eLabel;
									}
									else{
										adjMat[state][index].cond+= (", ?"+feat_new+"="+eLabel);
									}
								}					
								else { 
									eLabel = eLabel+"="+feat_new;
									if (adjMat[state][index].cond.equals("true")){
										adjMat[state][index].cond = eLabel;
									}
									else{
										adjMat[state][index].cond+= (", "+eLabel);
									}
								}
							}	
						}
						queue.add(new Integer(index1));
						continue;
					}
				else{
					// The target's store is overwritten by each later source that reaches it.
					this.stateList[index1].store = this.stateList[state].store;
					if (eLabel!= null){
						if(eLabel.startsWith(feat)){
							eLabel = eLabel.replace(feat, "");
							adjMat[state][index].label = null;						
							if (eLabel.equals("read")){
								
							}
							else if (eLabel.equals("ok")){
								
							}
							else if(eLabel.startsWith("write")){
								eLabel=eLabel.replace("write(", "");
								eLabel = eLabel.replace(")", "");
								this.stateList[index1].store = eLabel;
								if (adjMat[state][index].cond.equals("true")){
									adjMat[state][index].cond = "?"+feat_new+"="+eLabel;
								}
								else{
									adjMat[state][index].cond+= (", ?"+feat_new+"="+eLabel);
								}
							}					
							else {
									
									if (adjMat[state][index].cond.equals("true")){
										adjMat[state][index].cond = eLabel+"="+feat_new;
									}
									else{
										adjMat[state][index].cond+= (", "+eLabel+"="+feat_new);
									}
								}
							}
						}
				}
		}
		}
			for(int k=0; k<nStates; k++){
				this.stateList[k].wasVisited = false;
			}
	}
		
		/**
		 * Gives the same result as getAdjUnvisit(v): a row index, or -1.
		 */
		public int getAdj(int v){
			for (int j=0; j<nEdges[v]; j++){
				if (this.stateList[adjMat[v][j].des].wasVisited == false){
					return j;
				}
			}
			return -1;
		}
		
		//a[i].m
		public void composeNewArr(String feat){
		// Same walk as composeNew for labels of the form feat[index].op, writing "!F[index]=value"
		// for writes and "op=F[index]" otherwise. Example: feat "a" and label "a[2].write(7)" give
		// access "2].write(7)", elemIndex "2", op "write(7)" and the condition "!A[2]=7"; "a[2].x"
		// gives "x=A[2]".
		int state = 0;
		String feat_new = feat.replace(".", "");
		feat_new = feat_new.toUpperCase();
		LinkedList<Integer> queue = new LinkedList<Integer>();
		queue.add(new Integer(0));
		this.stateList[0].store = "0";
		this.stateList[0].wasVisited = true;
		// Both branches set the start edge's condition to "!" plus the variable plus "=0",
		// replacing whatever it held.
		if(adjMat[0][0].cond.equals("true")){
			adjMat[0][0].cond = "!"+feat_new+"=0";
		}
		else{
			adjMat[0][0].cond = "!"+feat_new+"=0";
		}
		while(queue.size() != 0){
			Integer candidate = queue.remove();
			state = candidate.intValue();
			for(int j=0; j<this.nEdges[state]; j++){
				int index = j;
				int index1 = adjMat[state][index].des;
				String eLabel = adjMat[state][index].label;
				
				if(this.stateList[index1].wasVisited == false){
					this.stateList[index1].wasVisited = true;
					this.stateList[index1].store = this.stateList[state].store;
					if (eLabel!= null){
						if(eLabel.startsWith(feat+"[")){
							String access = eLabel.replace(feat+"[", "");
							// Expects "[index]" right after feat. op is the text after the first
							// '.' of the remainder.
							int i = access.indexOf(']');
							String elemIndex = access.substring(0, i);
							String op = access.substring(access.indexOf('.')+1);
							adjMat[state][index].label = null;
							if(op.equals("read")){
									
								}
							else if(op.equals("ok")){
								
							}
							else{
							if(op.startsWith("write")){
								op=op.replace("write(", "");
								op = op.replace(")", "");
								this.stateList[index1].store = op;
								if (adjMat[state][index].cond.equals("true")){
									adjMat[state][index].cond = "!"+feat_new+"["+elemIndex+"]="+op;
								}
								else{
									adjMat[state][index].cond+= (", !"+feat_new+"["+elemIndex+"]="+op);
								}
							}					
							else {
								String readCond;
								readCond = op+"="+feat_new+"["+elemIndex+"]";
								if (adjMat[state][index].cond.equals("true")){
									adjMat[state][index].cond = readCond;
								}
								else{
									adjMat[state][index].cond += (", "+readCond);
								}
							}
						}
						}	
					}
					queue.add(new Integer(index1));
					continue;
				}
			else{
				this.stateList[index1].store = this.stateList[state].store;
				if (eLabel!= null){
					if(eLabel.startsWith(feat+"[")){
						String access = eLabel.replace(feat+"[", "");
						int i = access.indexOf(']');
						String elemIndex = access.substring(0, i);
						String op = access.substring(access.indexOf('.')+1);
						adjMat[state][index].label = null;
						
						if(op.equals("read")){
							
						}
						else if(op.equals("ok")){
							
						}
						else if(op.startsWith("write")){
							op=op.replace("write(", "");
							op = op.replace(")", "");
							this.stateList[index1].store = op;
							if (adjMat[state][index].cond.equals("true")){
								adjMat[state][index].cond = "!"+feat_new+"["+elemIndex+"]="+op;
							}
							else{
								adjMat[state][index].cond+= (", !"+feat_new+"["+elemIndex+"]="+op);
							}
						}					
						else {
							String readCond;
							readCond = op+"="+feat_new+"["+elemIndex+"]";
							if (adjMat[state][index].cond.equals("true")){
								adjMat[state][index].cond = readCond;
							}
							else{
								adjMat[state][index].cond += (", "+readCond);
							}
							
						}
					}
			}
	}
}
}
	for(int k=0; k<nStates; k++){
		this.stateList[k].wasVisited = false;
	}
}
		
		/**
		 * Prefixes feat_id to the label of every edge leaving state 0 and of every edge from
		 * another state into an accepting state, the entry and exit edges that compose and copy
		 * find with startsWith. An edge from 0 into an accepting state is prefixed once, since the
		 * second loop starts at 1; a null label becomes feat_id followed by "null".
		 */
		void rename(String feat_id){
			for (int i=0; i<this.nEdges[0]; i++){
				this.adjMat[0][i].label = feat_id+this.adjMat[0][i].label;
			}
			for (int i=1; i<this.nStates; i++){
				for(int j=0; j<this.nEdges[i]; j++){
					if(this.stateList[adjMat[i][j].des].accept == true){
						this.adjMat[i][j].label = feat_id+this.adjMat[i][j].label;
					}
				}
			}
		}
		
	
	/**
	 * For each pair of equal edges the earlier one is removed. k is set to the end to leave the
	 * inner loop, and j is stepped back, since the row shifted at j.
	 */
	public void deleteDuplicateEdges(){
		for(int i=0; i<nStates; i++){
			for(int j=0; j<nEdges[i]-1; j++){
				for(int k=j+1; k<nEdges[i]; k++){
					// Equality is whatever Edge.sameEdge decides.
					if(adjMat[i][j].sameEdge(adjMat[i][k])){
						deleteEdge(i,j);
						k = nEdges[i];
						// With j at 0 this gives -1, and the loop increment brings it back to 0 to
						// recheck the shifted slot.
						j--;
					}
				}
			}
		}
		
	}
		
	public void finalPolish(){
		
	}
	
	/**
	 * Drops states not reachable from state 0 and renumbers the rest densely in their old order:
	 * reachable ids are collected breadth-first, sorted, and the state with id final_vector[i]
	 * moves into slot i. Example: with 0, 2 and 3 reachable out of four states, 2 moves to 1, 3 to
	 * 2, and edges to them are renumbered.
	 */
	public void deleteUnreach(){
		LinkedList<Integer> queue = new LinkedList<Integer>();
		//keep track of the number of reachable states.
		//we (well, delete) disregard unreacahble states after that.
		Vector<Integer> r1 = new Vector<Integer>();
		queue.add(new Integer(0));
		this.stateList[0].wasVisited = true;
		while(queue.size() != 0){
			Integer candidate = queue.remove();
			int state = candidate.intValue();
			while(this.getAdjUnvisit(state)!= -1){
				int index = this.getAdjUnvisit(state);
				int index1 = adjMat[state][index].des;
				Integer target = new Integer(index1);
				this.stateList[index1].wasVisited = true;
				queue.add(target);
				r1.add(target);
				}
			}
		//reset the wasVisited boolean.
		for (int i=0; i<nStates; i++){
			this.stateList[i].wasVisited = false;
		}
		
		//sort r1
		Vector<Integer> final_vector = new Vector<Integer>();
		final_vector.add(new Integer(0));
		// Selection sort, ascending, with 0 kept first; each round takes the smallest remaining
		// id.
		while(!r1.isEmpty()){
			Integer temp = r1.get(0);
			int temp_index = 0;
			int q = r1.size();
			for(int i=1; i<q; i++){
				if(temp.compareTo(r1.get(i))>0){
					temp = r1.get(i);
					temp_index = i;
				}
			}
			final_vector.add(temp);
			r1.remove(temp_index);
		}
		int q = final_vector.size();
		
		//see the correspondence
		for(int i=0; i<q; i++){
			// The ids are ascending and distinct, so oldState is at least i, and a moved state's
			// old slot is read before any later step overwrites it.
			int oldState = final_vector.get(i);
			
			//oldState is the old node id
			if (i==oldState){
				//update edges. the original structure is not changeable. only update the edges to these states qi
				for(int k=0; k<this.nEdges[oldState]; k++){
					//search for its new index
					for(int j=1; j<q; j++){
						// The Integer is unboxed here, so values, not references, are compared.
						if(final_vector.get(j) == this.adjMat[oldState][k].des){
							adjMat[oldState][k].des = j;
							break;
						}
					}
				}
			}
			else{
				// A moved state copies the old label and flag into slot i's existing State object
				// and rebuilds row i with renumbered targets.
				this.stateList[i].accept = this.stateList[oldState].accept;
				this.stateList[i].label = this.stateList[oldState].label;
				this.nEdges[i] = 0;
				//add edges from the old structure
				for(int k=0; k<this.nEdges[oldState]; k++){
					for(int j=1; j<q; j++){
						if(final_vector.get(j) == this.adjMat[oldState][k].des){
							this.addEdge(i, j, adjMat[oldState][k].label, adjMat[oldState][k].cond, adjMat[oldState][k].featExp);
							break;
						}
					}
				}
			}
		}
		
		// Slots past the new count are emptied.
		for(int i=q; i<this.nStates; i++){
			this.stateList[i] = null;
			this.nEdges[i] = 0;
		}
		
		this.nStates = q;
		for(int i=0; i<nStates; i++){
			this.stateList[i].wasVisited = false;
		}
		
		}
	
	/**
	 * Pair marking over p < q in T: 0 is undecided, 1 distinguishable, -1 equivalent. Only pairs
	 * whose p accepts are seeded, with -1 if q accepts too and 1 otherwise.
	 */
	public void minimize(){
		int[][] T = new int[nStates][nStates];
		//initial marking of pairs starting at an accepting state
		for(int p=0; p<nStates-1; p++){
			if (this.stateList[p].accept == true){
				for(int q=p+1; q<nStates; q++){
					if(stateList[q].accept == true){
						T[p][q] = -1;
					}
					else{
						T[p][q] = 1;
					}
				}
			}
		}
		boolean change_occur = true;
		while(change_occur==true){
			change_occur = false;
			// Sweeps until nothing changes: pairs with different edge counts get 1, a pair with a
			// same-label edge pair leading to a pair marked 1 gets 1, and a pair gets -1 when its
			// count of same-label edge pairs leading to -1 pairs equals p's edge count.
			for(int p = 0; p<nStates-1; p++){
				for (int q=p+1; q<nStates; q++){
					//not marked yet
					if(T[p][q] == 0){
						if(nEdges[p]==nEdges[q]){
							int complete = 0;
							loop1:for(int i=0; i<nEdges[p]; i++){
								int p_index = adjMat[p][i].des;
								String p_feat = adjMat[p][i].label;
								for(int j=0; j<nEdges[q]; j++){
									int q_index = adjMat[q][j].des;
									String q_feat = adjMat[q][j].label;
									if(p_feat.equals(q_feat)){
										if(T[p_index][q_index]==1){
											T[p][q] = 1;
											change_occur = true;
											break;
										}
										if(T[p_index][q_index]==-1){
											complete++;
										}
									}
								}
								if(change_occur){
									break loop1;
								}
							}
							
								if(complete == nEdges[p]){
									T[p][q] = -1;
									change_occur = true;
								}
							}
						else{
							//num of edges are not the same
							T[p][q] = 1;
							change_occur = true;
						}
					} 
				}
			
			}
		}
		
		// Pairs still undecided are set to distinguishable.
		for(int p = 0; p<nStates-1; p++){
			for (int q=p+1; q<nStates; q++){
				if(T[p][q] == 0){
					T[p][q] = 1;
				}
			}
		}
	}

	
	/**
	 * Builds the two-state automaton for label "q.x" and prints it; only accepting state B is
	 * shown, followed by the edge.
	 */
	public static void main(String[] args) {
		FA tempFA= FA.makeLetter("q.x");
		tempFA.displayAutomaton();
	}



	
}
