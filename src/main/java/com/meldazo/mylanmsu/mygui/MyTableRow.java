package com.meldazo.mylanmsu.mygui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldazo.mylanmsu.R;

/**
 * Wraps an inflated row layout. The constructor calls the overridable inflate() and init() before
 * any subclass field initializers run, so subclass fields set in init() must have no initializer.
 */
public class MyTableRow
{
    protected LinearLayout backView;
    
    /**
     * The container of the row 
     */
    protected View mainContainer;
    
    /**
     * Container of the logo
     */
    protected LinearLayout iconContainer;
    
    /**
     * ImageView containing the icon of the row
     */
    protected ImageView icon;

    /**
     * Text label of the row
     */
    protected TextView label;
    
    /**
     * Input text box for the text label
     */
    protected EditText labelInput;
    
    /**
     * Disclosure indicator
     */
    protected ImageView disclosureIndicator;
   
    /**
     * Checkmark
     */
    protected ImageView checkmark;
    
    /**
     * CHeckbox
     */
    protected CheckBox checkBox;
 
    protected boolean isEditable = false;
    
    protected Context context;
    
    private String id;
    
    /**
     * Set an id on the row 
     * @param The id of the row
     */
    public void setId(String id)
    {
    	this.id = id;
    }
    
    /**
     * Get the id of the row
     * @return the id of the row
     */
    public String getId()
    {
    	return id;
    }
    
    /**
     * Default constructor inflates the layout my_row_simple
     * @param context
     */
    public MyTableRow(Context context)
    {
    	// context must be set first because inflate() reads it.
    	this.context = context;
    	// init() looks views up in mainContainer, so inflate() must run before it.
    	inflate();
        init();
    }

    /**
     * Inflate the layout from the resource file. 
     */
    protected void inflate()
    {
    	// Inflated with no parent, so the root's layout params take effect only once the row is
    	// added to a container.
    	mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_simple, null);
    }
    
    /**
     * CHild classed implementing a different layout can override this method to load the 
     * corresponding views
     */
    protected void init()
    {
    	// Subclass layouts must reuse these ids. A missing id leaves its field null, and the
    	// methods using that field then throw.
    	iconContainer = mainContainer.findViewById(R.id.my_row_icon_container);
        icon = mainContainer.findViewById(R.id.my_row_icon);
        disclosureIndicator = mainContainer.findViewById(R.id.my_row_disclosure_indicator);
        checkmark = mainContainer.findViewById(R.id.my_row_checkmark);
        
        label = mainContainer.findViewById(R.id.my_row_label);
        labelInput = mainContainer.findViewById(R.id.my_row_input_label);
        
        checkBox = mainContainer.findViewById(R.id.my_row_checkbox);
        
        backView = mainContainer.findViewById(R.id.my_row_back_view);
    }
    
    /**
     * Return the main container which is the view of the row.
     * @return The view of the row
     */
    public View getView()
    {
        return mainContainer;
    }
    
    public void setText(String text)
    {
    	label.setText(text);
    }
    
    public void setHint(String hint)
    {
    	labelInput.setHint(hint);
    }
    
    public String getText()
    {
    	// Reads whichever view setEditable() last made visible. The hidden one may hold older
    	// text.
    	if (isEditable)
    	{
    		return labelInput.getText().toString();
    	}
    	else
    	{
    		return label.getText().toString();
    	}
    }
    
    public void setTextColor(int color)
    {
    	label.setTextColor(color);
    	labelInput.setTextColor(color);
    }
    
    /**
     * The listener goes on the whole row view, not on the label or the icon.
     */
    public void setOnClickListener(View.OnClickListener listener)
    {
    	mainContainer.setOnClickListener(listener);
    }
    
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener)
    {
    	labelInput.setOnEditorActionListener(listener);
    }
    
    /**
     * Set the icon if the logo is displayed in the row
     * @param drawable The drawable to display into the row
     */
    public void setImage(Drawable drawable)
    {
        // The icon container is made visible here, so setting an image is enough to show it.
        iconContainer.setVisibility(View.VISIBLE);
        icon.setImageDrawable(drawable);
    }
    
    public void setImage(Bitmap bitmap)
    {
        iconContainer.setVisibility(View.VISIBLE);
        icon.setImageBitmap(bitmap);
    }
    
    /**
     * Show the disclosure indicator
     */
    public void showDisclosureIncdicator()
    {
        disclosureIndicator.setVisibility(View.VISIBLE);
    }
    
    /**
     * Hide the disclosure indicator
     */
    public void hideDisclosureIncdicator()
    {
        disclosureIndicator.setVisibility(View.GONE);
    }    
    
    /**
     * Show the checkmark 
     */
    public void showCheckmark()
    {
        checkmark.setVisibility(View.VISIBLE);
    }
    
    /**
     * Hide the checkmark
     */
    public void hideCheckmark()
    {
        checkmark.setVisibility(View.GONE);
    }  
    
    public void showCheckbox()
    {
        checkBox.setVisibility(View.VISIBLE);
    }
    
    public CheckBox getCheckbox()
    {
    	return checkBox;
    }
    
    /**
     * setEditable() never moves text between the views. These copy helpers are the only way the
     * label and the input stay in step.
     */
    public void copyTextFromLabelToInputText()
    {
    	labelInput.setText(label.getText());
    }
    
    public void copyTextFromLabelToInputHint()
    {
    	labelInput.setHint(label.getText());
    }
    
    public void copyTextFromInputToLabel()
    {
    	label.setText(labelInput.getText().toString());
    }
    
    /**
     * Only swaps visibility. Text entered in the input reaches the label only through
     * copyTextFromInputToLabel().
     */
    public void setEditable(boolean flag)
    {
    	isEditable = flag;
    	if (isEditable)
    	{
    		label.setVisibility(View.GONE);
    		labelInput.setVisibility(View.VISIBLE);
    	}
    	else 
    	{
    		labelInput.setVisibility(View.GONE);
    		label.setVisibility(View.VISIBLE);
    	}
    }
    
    public boolean isEditable()
    {
    	return isEditable;
    }
    
    public ImageView getImageView()
    {
    	return icon;
    }
    
    public TextView getTextView()
    {
    	return label;
    }
    
    public void setBackgroundColor(int color)
    {
    	backView.setBackgroundColor(color);
    }
    
}
