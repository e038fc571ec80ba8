/*
 * Tests CATResizeLabel through a WidgetPage. The first test checks the HTML for a level-2 label
 * with a link, an image, a tooltip and a maximum width, and checks that posting the hidden field
 * fires the navigate callback only for the value LINK. The second test checks the size the
 * renderer computes from the text, the heading margins and the image.
 */
package com.lanvebex.PPRNBJdialog.dialog;

import static org.junit.Assert.*;

import com.lanvebex.PPRNBJdialog.WidgetPage;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATSize;

import org.junit.Test;

public class CATResizeLabelTest
{
  WidgetPage page = new WidgetPage();
  /**
   * Counts calls to onNavigate. addCallback registers that method by name, so it has to keep the
   * (CATDialog, CATNotification, Object) signature.
   */
  int navigated;

  void onNavigate( CATDialog source, CATNotification n, Object data ) { navigated++; }

  @Test
  public void rendersHeadingLinkImageAndPostsNavigate() throws Exception
  {
    CATResizeLabel label = new CATResizeLabel( page.cmd, "L", 2 );
    label.setTitle( "A & B" );
    label.setImage( "pic.gif" );
    label.setTooltip( "tip" );
    label.setLink( true );
    label.setMaxWidth( 50 );
    label.addCallback( label.getNavigateNotification(), this, "onNavigate", null );
    String html = page.post(), name = "CommandWindow_Widgets_L";
    assertTrue( html, html.contains( "<h2><a class=ResizeLabel href=\"#\"  name='" + name
      + "' onClick=\"submitHidden('" + name + "','LINK','CommandWindow');\" title='tip'>" ) );
    assertTrue( html, html.contains( "<img border=0 hspace=4 name='IMGResize@" + name
      + "' src='/app/icons/pic.gif' onload=\"resizeImage(this, 50, 110)\"" ) );
    // Spaces in the title become &nbsp; and the ampersand is escaped, so "A & B" renders as
    // A&nbsp;&amp;&nbsp;B.
    assertTrue( html, html.contains( " title='tip'>A&nbsp;&amp;&nbsp;B</a></h2>" ) );
    assertTrue( html, html.contains( "scripts/ResizeImage.js" ) && html.contains( "<input type=\"hidden\" name=\"" + name + "\" value=\"\">" ) );
    // An empty value in the hidden field does not navigate. Only LINK, the value the onClick
    // handler submits, counts as a navigation.
    page.post( label, "" );
    assertEquals( 0, navigated );
    page.post( label, "LINK" );
    assertEquals( 1, navigated );
  }

  void assertSize( int w, int h, CATDialog label )
  {
    CATSize size = page.renderer.getSize( label );
    assertEquals( w + "x" + h, size.w + "x" + size.h );
  }

  @Test
  public void sizeFromThemeFontMarginsAndImage()
  {
    CATResizeLabel plain = new CATResizeLabel( page.cmd, "P" ), heading = new CATResizeLabel( page.cmd, "H", 1 );
    plain.setTitle( "Hello" );
    heading.setTitle( "Hello" );
    assertSize( 30, 15, plain );
    // Heading level 1 doubles the plain 30x15 text to 60x30 and adds 16 pixels above and below it,
    // which gives 62.
    assertSize( 60, 30 + 2*16, heading );
    // the 10x20 image and its 4 pixel hspace on both sides
    plain.setImage( "TestWidgetsPic.gif" );
    heading.setImage( "TestWidgetsPic.gif" );
    // The plain label's height becomes 20, the taller of text 15 and image 20. The heading keeps
    // 62 because its text plus margins is taller.
    assertSize( 30 + 18, 20, plain );
    assertSize( 60 + 18, 30 + 2*16, heading );
  }
}
