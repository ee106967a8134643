/*
 * Shows a small window that lists every board game's name in a drop-down and, when the Delete
 * button is released, removes the chosen game from the caller's list. The constructor keeps a
 * reference to that list and opens the window at once, so it blocks in the event loop until the
 * window is closed. By the time the constructor returns, the caller's list has already been
 * changed in place.
 */
import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class deleteGameWindow {

	protected Shell shell;
	private ArrayList<BoardGame> boardgames;
	/**
	 * -1 means nothing has been picked; pressing Delete then just closes the window without
	 * removing anything.
	 */
	private int gameSelectedIndex = -1;

	/**
	 * Create and open the window.
	 * 
	 */

	public deleteGameWindow(ArrayList<BoardGame> boardgames) {
		this.boardgames = boardgames;
		open();
	}

	/**
	 * Open the window.
	 */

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
		shell.setSize(374, 181);
		shell.setText("Delete Game");
		
		Label lblGameToDelete = new Label(shell, SWT.NONE);
		lblGameToDelete.setBounds(33, 29, 121, 25);
		lblGameToDelete.setText("Game to delete");
		
		Combo combo = new Combo(shell, SWT.NONE);
		combo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The combo index can be used directly as the list index because the items are
				// added in list order below; picking the third name gives 2, which removes
				// boardgames.get(2).
				gameSelectedIndex = combo.getSelectionIndex();
			}
		});
		combo.setBounds(184, 26, 165, 33);
		
		for (BoardGame boardgame: boardgames){
			combo.add(boardgame.getName());
		}
		
		Button btnDelete = new Button(shell, SWT.NONE);
		btnDelete.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				
				if (gameSelectedIndex >= 0) {
					boardgames.remove(gameSelectedIndex);
				}
				// Closing disposes the shell, which ends the loop in open() and lets the
				// constructor return to its caller.
				shell.close();
			}
		});
		btnDelete.setBounds(33, 76, 105, 35);
		btnDelete.setText("Delete");

	}

}
