/*
 * Multi-line text field that shows a list of values, one per line. setValues joins an array with
 * CR LF separators, and getValues splits the text back into an array. The field reports itself
 * enabled only once a list of allowed values has been set.
 */
package com.lanvebex.PPRNBJdialog.component;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATTextField;

import java.util.StringTokenizer;
import java.util.Vector;

public class LCAMultiValueCombo extends CATTextField {
    
    /*********************************************************/
    /******************* Protected Members *******************/
    /*********************************************************/
    protected String []_allowed;

    public LCAMultiValueCombo(CATDialog dlg, String name)
    {
        super(dlg,name);
		// Because _allowed starts as null, getEnable returns false until setAllowedValues receives
		// a non-null array.
		_allowed = null;
		this.setHeight(4);
    }
    
    public void setValues(String []values)
    {
        // A null array leaves the current text as it is.
        if (values != null)
        {
            // Convert the array to a string with carriage returns
            StringBuffer textValue = new StringBuffer();
            for (int i=0; i<values.length; i++)
            {
                String str = values[i];
                // Null entries and entries made only of whitespace are skipped.
                if ((str==null) || (str.trim().length()==0))
                    continue;
                    
                if (i>0)
                    textValue.append("\r\n"); // Append a Carriage Return
                textValue.append(values[i]);
            }
            
            // Set-up the string
            setText(textValue.toString());        
        }
    }
    
    public String[] getValues()
    {
        String text = getText();
        // Null or blank text returns null rather than an empty array.
        if ((text == null) || (text.trim().length()==0)) return null;
        
        // Tokenize the string
        StringTokenizer tokenizer = new StringTokenizer(text,"\r\n");
        Vector vec = new Vector();
        while (tokenizer.hasMoreTokens())
            vec.addElement(tokenizer.nextElement());
            
        // Convert the vector to a string array
        String []retArray = new String[vec.size()];
        // copyInto fills retArray in token order.
        vec.copyInto(retArray);
        
        return retArray;
    }
    
    public String[] getAllowedValues()
    {
        return _allowed;
    }
    
    public void setAllowedValues(String []allowed)
    {
        _allowed = allowed;
    }
    
    public boolean getEnable()
    {
        // Requires both the base enable state and an allowed list. An empty allowed array still
        // counts as set.
        return super.getEnable() && (_allowed != null);
    }

    protected String getExtensionClass(String subclass, String type)
    {
        String className = subclass.substring(subclass.lastIndexOf('.')+1) +
                           "_" + type;
        return "com.lanvebex.PPRNBJdialog.component." + type + "." + className;
    }
}
