// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a label.
package com.lanvebex.catjdialog;

/**
 * A label: title, image, tooltip and a heading level (0 = plain text).
 */
public class CATLabel extends CATDialog
{
  private final int _level;
  private String _title;
  private String _image;
  private String _tooltip;

  public CATLabel( CATDialog iParent, String iName ) { this( iParent, iName, 0 ); }

  protected CATLabel( CATDialog iParent, String iName, int iLevel )
  {
    super( iParent, iName );
    _level = iLevel;
  }

  public int getLevel() { return _level; }

  public String getTitle() { return _title; }
  public void setTitle( String iTitle ) { _title = iTitle; }
  public boolean hasTitle() { return _title != null; }

  public String getImage() { return _image; }
  public void setImage( String iImage ) { _image = iImage; }
  public boolean hasImage() { return _image != null; }

  public String getTooltip() { return _tooltip; }
  public void setTooltip( String iTooltip ) { _tooltip = iTooltip; }
}
