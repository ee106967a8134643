/*
 * Draws a line chart of each player's average points per game using SWTChart, with one coloured
 * line per player. The constructor stores the players and opens the window, blocking in the event
 * loop until it is closed. createContents creates the chart and sets its titles. For each player
 * it passes the name, the average-points history and the meeple colour to addDataSetToGraph. That
 * method turns the history into a primitive array and adds a line series to the shared chart
 * field. Finally the axes are rescaled to fit every series.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.swtchart.Chart;
import org.swtchart.IAxis;
import org.swtchart.IAxisSet;
import org.swtchart.ILineSeries;
import org.swtchart.ISeries;
import org.swtchart.ISeriesSet;
import org.swtchart.ITitle;

public class graphWindow {

	protected Shell shell;
	private ArrayList<Player> players;
	BufferedReader reader;
	FileReader filereader;
	ArrayList<String> playerData;
	Chart chart;

	/**
	 * Create and open the window.
	 * 
	 */

	public graphWindow(ArrayList<Player> players) {
		this.players = players;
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
		shell.setSize(1600, 600);
		shell.setText("Graph data");
		
		// addDataSetToGraph reads this field, so the chart must be assigned before the player loop
		// runs.
		chart = new Chart(shell, SWT.NONE);
		chart.setBounds(0, 0, 1500, 500);
		
        // Set graph titles
		IAxisSet axisSet = chart.getAxisSet();
		ITitle graphTitle = chart.getTitle();
		IAxis xAxis = axisSet.getXAxis(0);
		IAxis yAxis = axisSet.getYAxis(0);
		ITitle xAxisTitle = xAxis.getTitle();
		ITitle yAxisTitle = yAxis.getTitle();
		
		graphTitle.setText("Average points per game");
		xAxisTitle.setText("time/games");
		yAxisTitle.setText("Average points");
		
		for (Player player: players){
			String color = player.getMeepleColour();
			String name = player.getName();
		
			ArrayList<Double> dataset = player.getAvgPointsList();
			addDataSetToGraph(name, dataset, color);
		}
		
        // fit the axes to the data
        
        axisSet.adjustRange();

		
		
	}
	
	private void addDataSetToGraph(String name, ArrayList<Double> dataset, String color){
        // create Y axis values
        double[] ySeries = castToDoubleArray(dataset);

        //Create series - one for each player
		ISeriesSet seriesSet = chart.getSeriesSet();
		ILineSeries series = (ILineSeries) seriesSet.createSeries(ISeries.SeriesType.LINE, name);
        series.setYSeries(ySeries);
        // System colours are owned by the Display, so this colour is fetched rather than created
        // and needs no disposal.
        int col = getColorFromMeeple(color);
        series.setLineColor(Display.getDefault().getSystemColor(col));
        
		
	}
	private double[] castToDoubleArray(ArrayList<Double> dataset){
		// Each element is unboxed here, so a null entry in the list would throw a
		// NullPointerException.
		double[] newDataSet = new double[dataset.size()];
		for (int i = 0; i < dataset.size(); i++){
			newDataSet[i] = dataset.get(i);
		}
		return newDataSet;
	}
	
	/**
	 * Matching ignores case, so "blue" and "BLUE" both give COLOR_BLUE. Any other name, such as
	 * "Purple", falls through to black, and a null colour would throw at the first
	 * equalsIgnoreCase call.
	 */
	private int getColorFromMeeple(String color){

		if (color.equalsIgnoreCase("Red")){
			return SWT.COLOR_RED;
		}
		else if (color.equalsIgnoreCase("Blue")){
			return SWT.COLOR_BLUE;
		}
		else if (color.equalsIgnoreCase("Green")){
			return SWT.COLOR_GREEN;
		}
		else if (color.equalsIgnoreCase("Yellow")){
			return SWT.COLOR_YELLOW;
		}
		else if (color.equalsIgnoreCase("Grey")){
			return SWT.COLOR_GRAY;
		}
		else{
			return SWT.COLOR_BLACK;
		}
	}

}
