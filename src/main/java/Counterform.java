/*
 * A Swing window for editing program source and running an analysis of it. Start launches MyParser
 * in a child JVM, writes the editor text to its standard input, and streams each output line into
 * the results area through the event thread. The analysis field names the running process and is
 * read and written only on the event thread. The reader thread uses its own reference p, and show
 * and the final cleanup compare p with analysis, so a stopped or replaced run cannot touch the
 * display. Open, Save and Save As move the editor text to and from the file field.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class Counterform extends JFrame {

    private int number=0;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JMenuItem aboutMenuItem;
    private JMenuItem contentsMenuItem;
    private JMenuItem copyMenuItem;
    private JMenuItem cutMenuItem;
    private JMenuItem deleteMenuItem;
    private JMenu editMenu;
    private JMenuItem exitMenuItem;
    private JMenu fileMenu;
    private JMenu helpMenu;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextArea jTextArea1;
    private JMenuBar menuBar;
    private JMenuItem openMenuItem;
    private JMenuItem pasteMenuItem;
    private JProgressBar progress;
    private JTextField property;
    private JTextArea result;
    private JMenuItem saveAsMenuItem;
    private JMenuItem saveMenuItem;
    private JButton start;
    private JButton stop;
    /** The file last opened or saved, which Save writes. */
    private File file;
    /** The analysis that Start began and that has not ended or been stopped. */
    private Process analysis;
    
    public Counterform() {
        initComponents();
    }

    /**
     * jPanel1 lays out, left to right, the source panel (jPanel2), the control column (jPanel4)
     * and the results panel (jPanel3), and the menu items are wired to the handlers below.
     */
    private void initComponents() {

	jPanel1 = new JPanel();
	jPanel2 = new JPanel();
	jPanel7 = new JPanel();
	jScrollPane1 = new JScrollPane();
	jTextArea1 = new JTextArea();
	jPanel8 = new JPanel();
	jLabel2 = new JLabel();
	jLabel1 = new JLabel();
	property = new JTextField();
	jPanel4 = new JPanel();
	jPanel5 = new JPanel();
	jPanel6 = new JPanel();
	progress = new JProgressBar();
	start = new JButton();
	stop = new JButton();
	jPanel3 = new JPanel();
	jScrollPane2 = new JScrollPane();
	result = new JTextArea();
	menuBar = new JMenuBar();
	fileMenu = new JMenu();
	openMenuItem = new JMenuItem();
	saveMenuItem = new JMenuItem();
	saveAsMenuItem = new JMenuItem();
	exitMenuItem = new JMenuItem();
	editMenu = new JMenu();
	cutMenuItem = new JMenuItem();
	copyMenuItem = new JMenuItem();
	pasteMenuItem = new JMenuItem();
	deleteMenuItem = new JMenuItem();
	helpMenu = new JMenu();
	contentsMenuItem = new JMenuItem();
	aboutMenuItem = new JMenuItem();

	// BoxLayout on the content pane lets jPanel1, its only child, fill the window.
	getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

	setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

	jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));

	jPanel1.setMinimumSize(new Dimension(208, 124));

	jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));

	jPanel2.setBorder(new TitledBorder(null, "Source code", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Microsoft Sans Serif", 0, 11), new Color(0, 0, 0)));
	jPanel2.setMinimumSize(new Dimension(100, 30));
	jPanel2.setPreferredSize(new Dimension(200, 154));

	jPanel7.setLayout(new GridLayout());

	jPanel7.setPreferredSize(new Dimension(100, 100));

	jScrollPane1.setViewportView(jTextArea1);

	jPanel7.add(jScrollPane1);

	jPanel2.add(jPanel7);

	// Three rows hold jLabel2, which has no text and so leaves an empty row, then the label, then
	// the property field.
	jPanel8.setLayout(new GridLayout(3, 0));

	jPanel8.setBorder(new EmptyBorder(new Insets(10, 1, 10, 1)));
	jPanel8.setPreferredSize(new Dimension(64, 53));
	jPanel8.add(jLabel2);

	jLabel1.setText("Program Property");
	jLabel1.setVerticalAlignment(SwingConstants.BOTTOM);
	jLabel1.setBorder(new EmptyBorder(new Insets(25, 1, 4, 1)));
	jLabel1.setVerticalTextPosition(SwingConstants.BOTTOM);
	jPanel8.add(jLabel1);

	property.setHorizontalAlignment(SwingConstants.LEFT);
	property.setText("Prop=([]w:diff(Events,{|OUB|})@w->Prop) [] SKIP");
	property.setBorder(new EmptyBorder(new Insets(1, 1, 10, 1)));
	property.setPreferredSize(new Dimension(1, 25));
	jPanel8.add(property);

	jPanel2.add(jPanel8);

	jPanel1.add(jPanel2);

	// When the row count is non-zero, GridLayout derives the columns from the components:
	// ceil(5/7) = 1. The five items therefore stack in one column, and the gaps are 10 horizontal
	// and 30 vertical.
	jPanel4.setLayout(new GridLayout(7, 2, 10, 30));
	jPanel4.add(jPanel5);
	jPanel4.add(jPanel6);

	jPanel4.add(progress);

	start.setText("Start");
	start.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		startActionPerformed(evt);
	    }
	});

	jPanel4.add(start);

	stop.setText("Stop");
	stop.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		stopActionPerformed(evt);
	    }
	});

	jPanel4.add(stop);

	jPanel1.add(jPanel4);

	jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.X_AXIS));

	jPanel3.setBorder(new TitledBorder(null, "Analyzing results", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Microsoft Sans Serif", 0, 11), new Color(0, 0, 0)));
	jPanel3.setMinimumSize(new Dimension(160, 148));
	jPanel3.setPreferredSize(new Dimension(200, 248));

	jScrollPane2.setViewportView(result);

	jPanel3.add(jScrollPane2);

	jPanel1.add(jPanel3);

	getContentPane().add(jPanel1);

	fileMenu.setText("File");

	openMenuItem.setText("Open");
	openMenuItem.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		openMenuItemActionPerformed(evt);
	    }
	});

	fileMenu.add(openMenuItem);

	saveMenuItem.setText("Save");
	saveMenuItem.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		saveMenuItemActionPerformed(evt);
	    }
	});

	fileMenu.add(saveMenuItem);

	saveAsMenuItem.setText("Save As ...");
	saveAsMenuItem.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		saveAsMenuItemActionPerformed(evt);
	    }
	});

	fileMenu.add(saveAsMenuItem);

	exitMenuItem.setText("Exit");
	exitMenuItem.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		exitMenuItemActionPerformed(evt);
	    }
	});

	fileMenu.add(exitMenuItem);

	menuBar.add(fileMenu);

	editMenu.setText("Edit");

	cutMenuItem.setText("Cut");
	editMenu.add(cutMenuItem);

	copyMenuItem.setText("Copy");
	editMenu.add(copyMenuItem);

	pasteMenuItem.setText("Paste");
	editMenu.add(pasteMenuItem);

	deleteMenuItem.setText("Delete");
	editMenu.add(deleteMenuItem);

	menuBar.add(editMenu);

	helpMenu.setText("Help");

	contentsMenuItem.setText("Contents");
	helpMenu.add(contentsMenuItem);

	aboutMenuItem.setText("About");
	aboutMenuItem.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		aboutMenuItemActionPerformed(evt);
	    }
	});

	helpMenu.add(aboutMenuItem);

	menuBar.add(helpMenu);

	setJMenuBar(menuBar);

	// pack must come first, because centering with setLocationRelativeTo(null) uses the packed
	// size.
	pack();
	setLocationRelativeTo(null);
    }

    private void stopActionPerformed(ActionEvent evt) {
	// Does nothing when no analysis runs.
	if (analysis == null) return;
	analysis.destroy();
	// Clearing analysis before the reader's queued tasks run makes them drop the remaining lines
	// and skip their own cleanup, since analysis no longer equals p.
	analysis = null;
	progress.setIndeterminate(false);
	result.append("The analysis was stopped.\n");
    }

    /**
     * Runs the command-line start in a child JVM with the source on its standard input, so each
     * run starts from a fresh interpreter state and Stop can end it.
     */
    private void startActionPerformed(ActionEvent evt) {
	// A second Start is ignored while a run is active.
	if (analysis != null) return;
	result.setText("");
	// The text is read here on the event thread, because the reader thread must not touch Swing
	// components.
	final String source = jTextArea1.getText();
	final Process p;
	try {
	    // Uses the java launcher under java.home and the current class path, so the child loads
	    // the same MyParser classes. Merging stderr into stdout lets error output reach the
	    // results through the single reader.
	    p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
		System.getProperty("java.class.path"), "MyParser").redirectErrorStream(true).start();
	} catch (IOException e) {
	    // Launch failure shows the message and leaves analysis null, so Start can be tried again.
	    result.setText(e.getMessage());
	    return;
	}
	analysis = p;
	progress.setIndeterminate(true);
	new Thread(new Runnable() {
	    public void run() {
		try {
		    Writer in = new OutputStreamWriter(p.getOutputStream());
		    in.write(source);
		    // Closing stdin tells the child the source is complete. The whole source is written
		    // before any output is read.
		    in.close();
		    BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
		    // readLine returns null once the child closes its output, for example when it exits.
		    for (String line; (line = out.readLine()) != null; ) {
			show(p, line + "\n");
		    }
		} catch (IOException e) {
		    // The analysis was stopped or its output closed.
		}
		// Cleanup runs on the event thread and only when p is still current, so an older thread
		// cannot clear a run started after a Stop.
		EventQueue.invokeLater(new Runnable() {
		    public void run() {
			if (analysis == p) {
			    analysis = null;
			    progress.setIndeterminate(false);
			}
		    }
		});
	    }
	}).start();
    }

    /** Appends the text of analysis p to the results, unless p was stopped meanwhile. */
    private void show(final Process p, final String text) {
	// Each line is queued separately, and the check runs on the event thread, where analysis is
	// changed.
	EventQueue.invokeLater(new Runnable() {
	    public void run() {
		if (analysis == p) result.append(text);
	    }
	});
    }

    private void aboutMenuItemActionPerformed(ActionEvent evt) {
	JOptionPane.showMessageDialog(this, "Counterform, a verifier of program families.\nFor each "
	    + "feature configuration it looks for traces that reach abort\nand checks them with the Yices solver.",
	    "About Counterform", JOptionPane.INFORMATION_MESSAGE);
    }

    private void saveAsMenuItemActionPerformed(ActionEvent evt) {
	// A null file makes the chooser open in its default directory.
	JFileChooser chooser = new JFileChooser(file);
	if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
	    file = chooser.getSelectedFile();
	    // file is now set, so save writes directly. Cancelling leaves file unchanged.
	    saveMenuItemActionPerformed(evt);
	}
    }

    private void saveMenuItemActionPerformed(ActionEvent evt) {
	// The recursion ends because Save As calls save only after setting file.
	if (file == null) {
	    saveAsMenuItemActionPerformed(evt);
	    return;
	}
	try {
	    // Replaces the whole file with the editor text in the platform's default charset.
	    Files.write(file.toPath(), jTextArea1.getText().getBytes());
	} catch (IOException e) {
	    JOptionPane.showMessageDialog(this, e.getMessage());
	}
    }

    private void openMenuItemActionPerformed(ActionEvent evt) {
	JFileChooser chooser = new JFileChooser(file);
	if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
	    try {
		jTextArea1.setText(new String(Files.readAllBytes(chooser.getSelectedFile().toPath())));
		// file is updated only after the read succeeds, so a failed open keeps the previous save
		// target.
		file = chooser.getSelectedFile();
	    } catch (IOException e) {
		JOptionPane.showMessageDialog(this, e.getMessage());
	    }
	}
    }

    private void exitMenuItemActionPerformed(ActionEvent evt) {
	System.exit(0);
    }

    public static void main(String args[]) {
        // The window is built on the event thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Counterform().setVisible(true);
            }
        });
    }
}
