// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a text field.
package com.lanvebex.catjdialog;

/**
 * A text field: text, size in characters (width) and lines (height), an enable flag.
 */
public class CATTextField extends CATDialog
{
  private String _text;
  private int _width = 20;
  private int _height = 1;
  private boolean _enable = true;

  protected CATTextField( CATDialog iParent, String iName ) { super( iParent, iName ); }

  public String getText() { return _text; }
  protected void setText( String iText ) { _text = iText; }

  public int getWidth() { return _width; }
  protected void setWidth( int iWidth ) { _width = iWidth; }

  public int getHeight() { return _height; }
  protected void setHeight( int iHeight ) { _height = iHeight; }

  protected boolean getEnable() { return _enable; }
  public void setEnable( boolean iEnable ) { _enable = iEnable; }

  public CATNotification getModifyNotification() { return new CATNotification( "TextModify" ); }

  /** Sets the posted text; adds the modify notification to the list when the text changed. */
  public void _internalSetText( CATNotificationList iList, String iText )
  {
    boolean changed = _text == null ? iText != null : !_text.equals( iText );
    _text = iText;
    if( changed && iList != null )
      iList.add( this, getModifyNotification() );
  }
}
