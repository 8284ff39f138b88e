/*
 * Builds a group of rows: rows go into the table layout with a separator view inflated between
 * neighbours, and the rows list mirrors what was added. Header and footer containers become
 * visible only once their text is set. addRow and removeRow keep the table children alternating
 * row, separator, row.
 */
package com.meldazo.mylanmsu.mygui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldazo.mylanmsu.R;

import java.util.ArrayList;
import java.util.List;

public class MyTableSection
{
    protected View mainContainer;
    
    protected LinearLayout headerContainter;
    
    protected LinearLayout footerContainter;
    
    protected TextView headerLabel;
    
    protected TextView footerLabel;
    
    protected LinearLayout table;
    
    protected int sectionId;
    
    protected List<MyTableRow> rows;
    
    protected Context context;
    
    public MyTableSection(Context context)
    {
    	this.context = context;
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_table_section, null);
        init();
    }
    
    protected void init()
    {
    	// rows is created here, so an overriding init must call super or create the list itself.
    	rows = new ArrayList<MyTableRow>();
    	headerContainter = mainContainer.findViewById(R.id.my_table_section_header_container);
    	footerContainter =  mainContainer.findViewById(R.id.my_table_section_footer_container);
    	headerLabel = mainContainer.findViewById(R.id.my_table_section_header_label);
    	footerLabel = mainContainer.findViewById(R.id.my_table_section_footer_label);
    	table = mainContainer.findViewById(R.id.my_table_section_table);
        table.setBackgroundColor(Color.WHITE);
    }
    
    public void addRow(MyTableRow row)
    {
        // A separator precedes every row except the first; for example, children are row at 0,
        // separator at 1, row at 2.
        if (table.getChildCount() > 0)
        {
            View separator = LayoutInflater.from(context).inflate(R.layout.my_table_row_separator, null);
            table.addView(separator);
        }
        table.addView(row.getView());
        rows.add(row);
    }
    
    public void removeRow(MyTableRow row)
    {
        // Example: with A(0), separator(1), B(2), removing B takes out index 1; removing A shifts
        // the separator to 0, which is then removed. A row not in the table gives -1, so no
        // separator goes.
        int index = table.indexOfChild(row.getView());
        rows.remove(row);
        table.removeView(row.getView());
        // The separator goes too: the one before the row, or after it when the row was first.
        if (index > 0)
            table.removeViewAt(index - 1);
        else if (index == 0 && table.getChildCount() > 0)
            table.removeViewAt(0);
    }
    
    public void cleanTable()
    {
        // With the table empty, the next addRow adds no leading separator.
        table.removeAllViews();
    }
    
    public void setHeader(String header)
    {
    	// Upper-cased with the default locale; a null header throws before the container is shown.
    	String headerUp = header.toUpperCase();
    	headerLabel.setText(headerUp);
    	headerContainter.setVisibility(View.VISIBLE);
    }
    
    public void setFooter(String footer)
    {
        // Unlike the header, the footer text is kept as given.
        footerLabel.setText(footer);
        footerContainter.setVisibility(View.VISIBLE);
    }
    
    public int getSectionId()
    {
        // Stays 0 until setSectionId is called; this class only stores it.
        return sectionId;
    }

    public void setSectionId(int sectionId)
    {
        this.sectionId = sectionId;
    }

    public View getMainContainer()
    {
        return mainContainer;
    }

    public LinearLayout getHeaderContainter()
    {
        return headerContainter;
    }

    public TextView getHeaderLabel()
    {
        return headerLabel;
    }

    public LinearLayout getFooterContainter()
    {
        return footerContainter;
    }

    public TextView getFooterLabel()
    {
        return footerLabel;
    }

    public LinearLayout getTable()
    {
        return table;
    }
    
}
