// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a combo box.
package com.lanvebex.catjdialog;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A combo box: items, a selection (an item index, or free text when editable), an optional item
 * translator for display, an enable flag and a size in characters (width) and lines (height).
 */
public class CATComboBox extends CATDialog
{
  private String[] _items = new String[0];
  private int _selIndex = -1;
  private String _selText;
  private boolean _editable;
  private boolean _enable = true;
  private CATITranslator _translator;
  private int _width = 20;
  private int _height = 1;

  public CATComboBox( CATDialog iParent, String iName ) { super( iParent, iName ); }

  /** Replaces the items; the current selection is kept by value as setSelection(String) would. */
  public void setItems( String[] iItems )
  {
    String sel = getSelection();
    _items = iItems == null ? new String[0] : (String[])iItems.clone();
    setSelection( sel );
  }

  public Enumeration getItems()
  {
    Vector v = new Vector();
    for( int i = 0; i < _items.length; i++ )
      v.addElement( _items[i] );
    return v.elements();
  }

  public int getItemCount() { return _items.length; }
  public String getItem( int iIndex ) { return _items[iIndex]; }

  /** The selected item, the free text of an editable box, or null. */
  public String getSelection() { return _selIndex >= 0 ? _items[_selIndex] : _selText; }

  /** The index of the selected item, -1 when none. */
  public int getSelectionIndex() { return _selIndex; }

  /** Selects the item at the index; an index out of range clears the selection. */
  public void setSelection( int iIndex )
  {
    _selIndex = iIndex >= 0 && iIndex < _items.length ? iIndex : -1;
    _selText = null;
  }

  /** Selects the first item equal to the text; otherwise an editable box keeps the text, a read-only one has no selection. */
  public void setSelection( String iText )
  {
    int index = -1;
    for( int i = 0; iText != null && i < _items.length && index < 0; i++ )
      if( iText.equals( _items[i] ) )
        index = i;
    setSelection( index );
    if( index < 0 && _editable )
      _selText = iText;
  }

  public boolean getEditable() { return _editable; }
  public void setEditable( boolean iEditable ) { _editable = iEditable; }

  public boolean getEnable() { return _enable; }
  public void setEnable( boolean iEnable ) { _enable = iEnable; }

  public CATITranslator getItemTranslator() { return _translator; }
  public void setItemTranslator( CATITranslator iTranslator ) { _translator = iTranslator; }

  public int getWidth() { return _width; }
  public void setWidth( int iWidth ) { _width = iWidth; }

  public int getHeight() { return _height; }
  public void setHeight( int iHeight ) { _height = iHeight; }

  public CATNotification getComboActivatedNotification() { return new CATNotification( "ComboActivated" ); }

  /** Sets the posted selection; adds the combo-activated notification to the list when it changed. */
  public void _internalSetSelection( CATNotificationList iList, String iText )
  {
    String old = getSelection();
    setSelection( iText );
    String sel = getSelection();
    boolean changed = old == null ? sel != null : !old.equals( sel );
    if( changed && iList != null )
      iList.add( this, getComboActivatedNotification() );
  }
}
