/*
 * Tests the component widgets, each built in the "Widgets" command of a fresh WidgetPage, by
 * posting and looking in the rendered HTML for the markup, scripts and values each one must write,
 * and by calling their state methods directly. A new page per test comes from JUnit making a new
 * instance for each test method.
 */
package com.lanvebex.PPRNBJdialog.component;

import static org.junit.Assert.*;

import com.lanvebex.PPRNBJdialog.WidgetPage;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATBrowser;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLDocumentWriter;

import java.io.PrintWriter;
import java.io.Writer;

import org.junit.Test;

public class ComponentWidgetsTest
{
  WidgetPage page = new WidgetPage();
  /**
   * Counts the selection notifications received by onSelect.
   */
  int selections;

  void onSelect( CATDialog source, CATNotification n, Object data ) { selections++; }

  @Test
  public void submitURLPostsToItsURLOnLoad() throws Exception
  {
    CATSubmitURL submit = new CATSubmitURL( page.cmd, "S" );
    // Without a URL no submit form is written.
    assertFalse( page.post().contains( "submitDatas" ) );
    submit.setURL( "/other/page" );
    // Setting the URL marks the widget to be rendered again.
    assertTrue( page.renderer.isRefreshNeeded( submit ) );
    String html = page.post();
    // The second form opens right after the page's own form closes, and onLoad submits it, so the
    // page posts itself to that URL as it loads.
    assertTrue( html, html.contains( "</form>\n    <form ACTION=\"/other/page\" name=\"submitDatas\" method=POST>" ) );
    assertTrue( html, html.contains( "<body onLoad=\"window.document.forms['submitDatas'].submit();\">" ) );
  }

  @Test
  public void viewURLShowsIFrameInItsRectangle() throws Exception
  {
    CATViewURL view = new CATViewURL( page.cmd, "U" );
    assertFalse( page.post().contains( "IFRAME" ) );
    view.setURL( "/doc.html" );
    assertTrue( page.renderer.isRefreshNeeded( view ) );
    // Rendered in the page it gets 400 by 400; rendered alone into a 300 by 120 rectangle it takes
    // that rectangle's size.
    assertTrue( page.post().contains( "<IFRAME NAME=\"U\" SRC=\"/doc.html\" width=\"400\" height=\"400\"" ) );
    CATHTMLDocumentWriter out = new CATHTMLDocumentWriter( "F" );
    page.renderer.render( out, view, new CATRect( 0, 0, 300, 120 ) );
    assertTrue( out.getBody(), out.getBody().contains( " width=\"300\" height=\"120\" FRAMEBORDER=0" ) );
  }

  /**
   * Writes the last posted value in bold and stores the value and tag joined by "&", so the page
   * shows what was posted.
   */
  static class Html extends HTMLWriter
  {
    String posted = "none";
    Html( CATDialog parent ) { super( parent, "W" ); }
    public void writeHTML( Writer out ) { new PrintWriter( out ).append( "<b>" + posted + "</b>" ).flush(); }
    public void translateMessage( CATNotificationList list, HTMLWriter w, String value, String tag ) { posted = value + "&" + tag; }
  }

  @Test
  public void htmlWriterWritesTheSubclassHTMLAndTakesItsPostedValues() throws Exception
  {
    new Html( page.cmd );
    assertTrue( page.post().contains( "<b>none</b>" ) );
    // The posted key is the widget's HTML name plus "&t"; the part after "&" arrives as the tag,
    // giving "v&t".
    assertTrue( page.post( "CommandWindow_Widgets_W&t", "v" ).contains( "<b>v&t</b>" ) );
  }

  @Test
  public void multiValueComboShowsValuesAndTakesPostedText() throws Exception
  {
    LCAMultiValueCombo combo = new LCAMultiValueCombo( page.cmd, "M" );
    // The quote in "b'c" is written as &#39; in the textarea and as \' in the script array, and
    // values are joined by CRLF.
    combo.setValues( new String[]{ "a", "b'c" } );
    String html = page.post(), name = "CommandWindow_Widgets_M";
    assertTrue( html, html.contains( "<textarea class='MVCombo' name=" + name + " cols=20 rows=4 READONLY>a\r\nb&#39;c</textarea>" ) );
    // Without allowed values only the ComboArrowD image is written and no init script.
    assertTrue( html, html.contains( "Theme_Default/ComboArrowD.gif" ) && !html.contains( "initMVCombo" ) );
    combo.setAllowedValues( new String[]{ "a", "b'c", "d" } );
    // The posted text is split on CRLF into d and a, kept in posted order.
    html = page.post( combo, "d\r\na" );
    assertArrayEquals( new String[]{ "d", "a" }, combo.getValues() );
    assertTrue( html, html.contains( "initMVCombo('CommandWindow', '" + name + "', false, false, ['a', 'b\\'c', 'd'], ['d', 'a'], false);" ) );
    assertTrue( html, html.contains( "src='/app/icons/Theme_Default/ComboArrow.gif' style='cursor:hand;' onMouseDown=\"touchMVCombo(event, 'CommandWindow', '" + name + "');\"" ) );
    assertTrue( html, html.contains( "scripts/MVComboBox.js" ) );
  }

  @Test
  public void multiValueTextJoinsWithCrlfSkippingBlanksAndSplitsBack()
  {
    LCAMultiValueCombo combo = new LCAMultiValueCombo( page.cmd, "M" );
    // Blank, null and empty values are dropped, so five values give "a\r\nb c".
    combo.setValues( new String[]{ "a", " ", null, "b c", "" } );
    assertEquals( "a\r\nb c", combo.getText() );
    assertArrayEquals( new String[]{ "a", "b c" }, combo.getValues() );
    combo.setValues( new String[]{ "", "x" } );
    assertArrayEquals( new String[]{ "x" }, combo.getValues() );
    combo.setValues( new String[]{ " " } );
    // With only a blank value the values are null, not an empty array.
    assertNull( combo.getValues() );
  }

  @Test
  public void unionFromViewRendersAndSizesItsSelectionOnly() throws Exception
  {
    // The union built from the view has B selected and its other children hidden.
    LCAUnion union = (LCAUnion)page.view().getChild( "Union" );
    assertEquals( "B", union.getSelection() );
    assertFalse( union.getChild( "C" ).getVisibility() );
    String html = page.post();
    assertTrue( html, html.contains( "second" ) && !html.contains( "first" ) && !html.contains( "third" ) );
    // The width follows the selected child only: 6 * 6 with B, then 5 * 6 once C is selected.
    assertEquals( 6 * 6, page.renderer.getSize( union ).w );
    union.setSelection( "C" );
    html = page.post();
    assertTrue( html, html.contains( "third" ) && !html.contains( "second" ) );
    assertEquals( 5 * 6, page.renderer.getSize( union ).w );
  }

  @Test
  public void unionSelectionChangesNotifyOnceAndStateRestores()
  {
    LCAUnion union = new LCAUnion( page.cmd, "U" );
    CATDialog a = new CATLabel( union, "A" ), b = new CATLabel( union, "B" );
    union.addCallback( union.getSelectionNotification(), this, "onSelect", null );
    union.setSelection( "A" );
    // Selecting the child already selected sends no second notification.
    union.setSelection( "A" );
    assertEquals( 1, selections );
    // Displaying a child selects it, notifies, and hides the other child.
    assertTrue( union.displayChild( b ) );
    assertEquals( 2, selections );
    assertEquals( "B", union.getSelection() );
    assertFalse( a.getVisibility() );
    assertTrue( b.getVisibility() );
    Object state = union.saveState();
    union.setSelection( "A" );
    // Restoring the saved state brings B back; a plain name "A" is not taken as a state and leaves
    // B selected.
    union.restoreState( state );
    assertEquals( "B", union.getSelection() );
    union.restoreState( "A" );
    assertEquals( "B", union.getSelection() );
  }

  @Test
  public void objectListRowsFromIconAndNamingServices() throws Exception
  {
    // The icon and the type name are read from the environment keyed by the type before the colon.
    page.env.setProperty( "PPR.Icon.Part", "part.gif" );
    page.env.setProperty( "PPR.TypeName.Part", "Supplier's part" );
    PPRObjectContainer list = new PPRObjectContainer( page.cmd, "O" );
    String html = page.post();
    // An empty list writes a scrolling div and one row holding a non-breaking space.
    assertTrue( html, html.contains( "<div id='DIV@CommandWindow_Widgets_O' style='overflow:scroll; width:100%;'>" ) && html.contains( "<tr><td>&nbsp;</td></tr>" ) );
    list.setObjectList( new PortalUID[]{ PortalUID.getPortalUID( "Part:a<b" ), PortalUID.getPortalUID( "Doc:c d" ) } );
    assertTrue( page.renderer.isRefreshNeeded( list ) );
    html = page.post();
    // The Part row has its icon with the escaped type name as title, and its name is HTML-escaped;
    // the Doc row has no icon, uses class Table0, and writes its space as &nbsp; after a leading
    // one.
    assertTrue( html, html.contains( "<tr><td class=Table0Bis nowrap><IMG border=0 align=absmiddle width=16 title='Supplier&#39;s part'"
      + " style='margin-right:5px' SRC='/app/icons/part.gif'>a&lt;b</td></tr>" ) );
    assertTrue( html, html.contains( "<tr><td class=Table0    nowrap>&nbsp;c&nbsp;d</td></tr>" ) && !html.contains( "<tr><td>" ) );
  }

  @Test
  public void messageURLInCommandInBrowserTreeAndOutsideIt()
  {
    CATBrowser browser = new CATBrowser( page.cmd, "B" );
    CATDialog inCommand = new CATLabel( page.cmd, "W" ), inTree = new CATLabel( new CATFrame( browser, "Tree" ), "N" );
    // Inside a command the frame name is "top"; inside a browser FrameName is the HTML name of the
    // widget's parent, the Tree frame or the browser itself, and the page segment names the child
    // of the command window or browser that holds the widget.
    assertEquals( "/app/html/Widgets?ID=CommandWindow&FrameName=top&CommandWindow_Widgets_W=", WidgetUtils.getMessageURL( inCommand ) );
    assertEquals( "/app/html/Tree?ID=CommandWindow&FrameName=CommandWindow_Widgets_B_Tree&CommandWindow_Widgets_B_Tree_N=",
                  WidgetUtils.getMessageURL( inTree ) );
    assertEquals( "/app/html/X?ID=CommandWindow&FrameName=CommandWindow_Widgets_B&CommandWindow_Widgets_B_X=",
                  WidgetUtils.getMessageURL( new CATLabel( browser, "X" ) ) );
    assertEquals( "/app/html/Tree?ID=CommandWindow&FrameName=CommandWindow_B2_Tree&CommandWindow_B2_Tree_Y=",
                  WidgetUtils.getMessageURL( new CATLabel( new CATFrame( new CATBrowser( page.window, "B2" ), "Tree" ), "Y" ) ) );
  }
}
