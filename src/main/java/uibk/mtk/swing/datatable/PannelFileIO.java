/*
 * Loads and saves a DataTable as a whitespace-separated text file chosen through a file dialog.
 * actionPerformed maps the load and save buttons to readFile or saveFile and remembers the chosen
 * path so that the next dialog opens there. Any IOException from reading, parsing or writing is
 * turned into a reported exception. Files have a header line of column labels followed by one line
 * of numbers per row. readFile marks each label with its column index, and saveFile strips that
 * marker again and pads each column to a common width.
 */
package uibk.mtk.swing.datatable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.Scanner;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import uibk.mtk.lang.Messages;
import uibk.mtk.lang.Reporter;
import uibk.mtk.lang.StandardOptions;
import uibk.mtk.swing.base.TitledPanel;

public class PannelFileIO extends TitledPanel implements ActionListener {

	private final static String BUNDLE_NAME="uibk.mtk.swing.datatable.messages";

	private enum Type {OPEN,SAVE};
	
	private final DataTable table;
	private final Reporter reporter;
	private final Component parentComponent;
	/**
	 * Last file chosen; it is empty until the first choice and is passed to JFileChooser as the
	 * start location.
	 */
	private String path="";
	
	public PannelFileIO(DataTable table, Reporter reporter, Component parentComponent) {
		super(Messages.getString(BUNDLE_NAME, "PanelFileIO.0"));
		this.table = table;
		this.reporter = reporter;
		this.parentComponent = parentComponent;

		initComponents();
	}

	private void initComponents(){
		setLayout(new GridBagLayout());

		this.setMaximumSize(new Dimension(2000,120));
		
		JButton button=new JButton(Messages.getString(BUNDLE_NAME, "PanelFileIO.1"));
		button.setActionCommand("load");
		button.addActionListener(this);
		button.setPreferredSize(new Dimension(100,23));
		add(button,new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST,
				GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));
		
		button=new JButton(Messages.getString(BUNDLE_NAME, "PanelFileIO.2"));
		button.setActionCommand("save");
		button.addActionListener(this);
		button.setPreferredSize(new Dimension(100,23));
		add(button,new GridBagConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.WEST,
				GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		File file;
		try {
			// A cancelled dialog only reports a notice and leaves both path and table untouched.
			if (event.getActionCommand()=="load") {
				file=fileChooser(Type.OPEN);
				if (file==null) {
					reporter.report(Messages.getString(BUNDLE_NAME, "PanelFileIO.3"));
					return;
				}
				path=file.getPath();
				readFile(file);
			} else if (event.getActionCommand()=="save"){
				file=fileChooser(Type.SAVE);
				if (file!=null) {
					path=file.getPath();
					saveFile(file);
				} else {
					reporter.report(Messages.getString(BUNDLE_NAME, "PanelFileIO.3"));
					return;
				}
			}
		} catch (IOException e) {
			reporter.reportException("",e,parentComponent);
		}
	}

	private void readFile(File f) throws IOException{
		Vector<Double[]> data=new Vector<>();
		FileReader fR=new FileReader(f);
		BufferedReader bR=new BufferedReader(fR);	

		try {
			// The first line must hold the labels, and its word count fixes how many numbers each
			// later line needs.
			String[] labels=getLabel(bR.readLine());
			String line=null;
			// Counts file lines starting at 1 for the header, so the error names the line as it
			// appears in the file.
			int row=1;
			while ((line=bR.readLine())!=null) {
				row++;
				try{
					// Turning every dot into a comma and scanning with the German locale accepts
					// both 1.5 and 1,5 as the same number.
					line=line.replace('.', ',');
					Scanner s=new Scanner(line).useLocale(Locale.GERMAN);
					Double[] dataLine=new Double[labels.length];
					int i=0;
					while (s.hasNext()){
						dataLine[i++]=s.nextDouble();				
					}

					if (i!=labels.length) throw new IOException();
					data.add(dataLine);			
				} catch (Exception e){
					throw new IOException(Messages.getString(BUNDLE_NAME, "PanelFileIO.4") +" "+row);
				}
			}
			// A file with a header but no data lines is rejected rather than loaded as an empty
			// table.
			if (data.size()==0) throw new IOException(Messages.getString(BUNDLE_NAME, "PanelFileIO.5"));
			table.setData(data, labels);
			table.setColumnWidthFromLabels();
			reporter.report(Messages.getString(BUNDLE_NAME, "PanelFileIO.6"));
		} finally {
			fR.close();
			bR.close();
		}
	}

	/**
	 * Counts the words first to size the array, then scans the line again. Each label that does
	 * not already contain its marker gets one appended: the header "a b" yields "a [x1]" and "b
	 * [x2]", while "x2" in the second place is kept as is.
	 */
	private String[] getLabel(String line) throws IOException {
		if (line==null) throw new IOException(Messages.getString(BUNDLE_NAME, "PanelFileIO.7"));
		Scanner s=new Scanner(line);
		int anz=0;
		while (s.hasNext()) {	
			s.next();
			anz++;
		}
		if (anz <1) throw new IOException(Messages.getString(BUNDLE_NAME, "PanelFileIO.8"));
		String[] label=new String[anz];

		s=new Scanner(line);
		int i=0;
		while (s.hasNext()) {
			String str=s.next();
			String marker="x"+(i+1);
			if (!str.contains(marker)) str=str+" [x"+(i+1)+"]";
			label[i++]=str;
		}
		return label;
	}
	
	private void saveFile(File f) throws IOException{
		Vector<Object[]> data=table.getDataVector();
		// Nothing is written when the table has no labels or no rows.
		if (table.getLabel()==null || data==null || table.getLabel().length<1 || data.size()<1)
			throw new IOException(Messages.getString(BUNDLE_NAME, "PanelFileIO.9"));
		
		String[] label=new String[table.getLabel().length];
		
		// A name without a dot gets .txt appended, so "data" becomes "data.txt".
		if (!f.getName().contains(".")) f=new File(f.getPath()+".txt");
		
		// An existing readable file triggers a two-option confirmation. Closing the dialog gives a
		// null value, which aborts with the cancel message.
		if (f.canRead()){
			Object[] options = {Messages.getString(BUNDLE_NAME, "PanelFileIO.13"), Messages.getString(BUNDLE_NAME, "PanelFileIO.14")};
			JOptionPane pane=new JOptionPane(f.getName()+" "+Messages.getString(BUNDLE_NAME, "PanelFileIO.10"), 
					JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
			pane.setOptions(options);
			pane.setInitialValue(options[0]);
			pane.setBackground(StandardOptions.COMPONENTSCOLOR);
			URL url = this.getClass().getResource("/uibk/mtk/swing/res/windows-question.png");
			Icon icon = new ImageIcon(url);
			pane.setIcon(icon);
			
			JDialog dialog = pane.createDialog(parentComponent, Messages.getString(BUNDLE_NAME, "PanelFileIO.11"));
			dialog.setVisible(true);
			Object selectedValue = pane.getValue();
			
			if (selectedValue==null)
				throw new IOException(Messages.getString(BUNDLE_NAME, "PanelFileIO.3"));
			// The choice is identified by comparing against the localized text of the second
			// option.
			if (selectedValue.equals(Messages.getString(BUNDLE_NAME, "PanelFileIO.14"))) {
				// let the user pick another file instead of writing to this one
				actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"save"));
				return;
			}
		}

		// Column widths start from the label lengths, measured after removing the " [x1]"-style
		// marker that getLabel added for that column.
		int[] max=new int[label.length];
		int i=0;
		for (i=0;i<label.length;i++) {
			label[i]=table.getLabel()[i];
			if (label[i].contains(" [x"+(i+1)+"]"))
				label[i]=label[i].replace(" [x"+(i+1)+"]", "");
			max[i]=label[i].length();
		}

		// Widens each column to its longest cell text, counting empty cells as "0", the text
		// written for them. Each row is indexed against max, so it may have at most as many
		// entries as there are labels.
		for (Object[] line: data){
			i=0;
			for (Object o:line){
				String out="0";
				if (o!=null)
					out=o.toString();
				if (out.length()>max[i]) max[i]=out.length();
				i++;
			}
		}
		
		FileWriter writer=new FileWriter(f);
		BufferedWriter bwriter=new BufferedWriter(writer);
		i=0;
		for (String str:label) {
			bwriter.append(str);
			appendSpaces(bwriter,str.length(),max[i++]);
		}
		for (Object[] line: data){
			bwriter.newLine();
			i=0;
			for (Object o:line){
				String out="0";
				if (o!=null) {
					out=o.toString();
				}
				bwriter.append(out);
				appendSpaces(bwriter,out.length(),max[i++]);
			}
		}
		bwriter.close();
		writer.close();
		reporter.report(Messages.getString(BUNDLE_NAME, "PanelFileIO.12"));			
	}
	
	/**
	 * Pads a cell so that it and its spaces fill max+5 characters. With max 3, "1.5" gets 5 spaces
	 * and "2" gets 7, which leaves at least five spaces between columns.
	 */
	private void appendSpaces(BufferedWriter bwritter, int strLength, int max) throws IOException{
		for (int i=strLength;i<max+5;i++)
			bwritter.append(' ');
	}
	
	/**
	 * Opens an open or save dialog at the last path, listing only directories and files ending in
	 * .txt in any letter case, and returns the selection only on approval.
	 */
	private File fileChooser(Type type){
		JFileChooser d=new JFileChooser(path);
		d.setFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				if (f.isDirectory() || f.getName().toLowerCase().endsWith(".txt"))
					return true;
				return false;
			}

			@Override
			public String getDescription() {
				return "*.txt;";
			}
		});
		int returnVal=-1;
		if (type==Type.OPEN)
			returnVal=d.showOpenDialog(parentComponent);
		else if (type==Type.SAVE)
			returnVal=d.showSaveDialog(parentComponent);
		d.setDialogType(JFileChooser.SAVE_DIALOG);
		// Cancel and error both return null.
		if (returnVal==JFileChooser.APPROVE_OPTION){
			return d.getSelectedFile();
		}
		return null;
	}
}
