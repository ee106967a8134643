/*
 * Shows the saved scores for one board game in a blocking SWT window, since the constructor's call
 * to open returns only after the shell is disposed. createContents builds the text area, then
 * reads gamescores.csv and keeps each row whose first field equals the game's name, which
 * addScores formats as one line.
 */
import java.io.BufferedReader;
import java.io.FileReader;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class showGameScoresWindow {

	protected Shell shell;
	
	private BoardGame boardgame;
	
	StyledText styledText;
	
	BufferedReader reader;
	FileReader filereader;

	/**
	 * Open the window.
	 */
	public showGameScoresWindow(BoardGame game) {
		this.boardgame = game;
		open();
	}
	
	
	public void open() {
		Display display = Display.getDefault();
		createContents();
		shell.open();
		shell.layout();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	/**
	 * Create contents of the window.
	 */
	protected void createContents() {
		shell = new Shell();
		shell.setSize(500, 500);
		shell.setText("Previous Games");
		
		styledText = new StyledText(shell, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		styledText.setBounds(10, 10, 458, 424);
		styledText.setWordWrap(true);
		displayGameScores();
	}
	
	private void displayGameScores() {
		try {
			String line;
			// The path is relative to the working directory, and a missing file lands in the catch
			// below, leaving the text area empty.
			reader = new BufferedReader(new FileReader("gamescores.csv"));
			
			while((line = reader.readLine()) != null) {
				if(checkForGame(line)) {
					this.addScores(line);
					styledText.append("\n");
				}
				
				
			}
		}
		
		catch (Exception e) {
			System.out.println("Problem reading CSV file");
			e.printStackTrace();
		}
		
		finally {
			try {
				if (reader != null) {
					reader.close();
				}
				
			}
			catch (Exception e) {
				System.out.println("Problem closing filereader");
				e.printStackTrace();
			}
			
		}
		
	}
	
	private boolean checkForGame(String line) {
		String gameName = boardgame.getName();
		String[] line_tokens = line.split(",");
		
		// The match on the first comma-separated field is exact and case-sensitive, with no
		// trimming or quote handling.
		if(line_tokens[0].equals(gameName)) {
			return true;
		}
		
		else {
			return false;
		}
	}
	
	private void addScores(String line) {
		String[] line_tokens = line.split(",");
		styledText.append(line_tokens[1]);
		styledText.append("   ");
		
		// Fields from index 2 on are read as name/value pairs, so Chess,Mon,Ann,5,Bob,3 shows "Mon
		// Ann: 5  Bob: 3  ". An unpaired last field throws an index error, which displayGameScores
		// catches, and reading stops there.
		for(int i = 2; i < line_tokens.length; i+=2) {
			styledText.append(line_tokens[i]);
			styledText.append(": ");
			styledText.append(line_tokens[i+1]);
			styledText.append("  ");
		}
	}
}
