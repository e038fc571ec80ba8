/*
 * Renders a command container as an HTML portlet in three rows: a title bar holding a command
 * selector and action links and icons, an optional row for the toolbar, focal area and command
 * buttons, and a scrolling div with the active command's content. Each title-bar or toolbar click
 * submits a "Verb/commandName" string through one hidden input, and translateMessage decodes that
 * string back into calls on the container. The truncation limits for command labels are static and
 * shared by all instances. The first render that has an active command loads them from a
 * properties file, and computeCommandLabel applies them to every title the selectors write.
 * computeSize estimates the content size plus the title bar and command buttons.
 */
package com.lanvebex.PPRNBJdialog.portal.html;

import com.lanvebex.PPRNBJdialog.portal.LCACmdContainerScrollableIF;
import com.lanvebex.PPRNBJdialog.portal.LCACommandContainer;
import com.lanvebex.catjdialog.CATCommandDescriptionServer;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogBox;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATICmdButtons;
import com.lanvebex.catjdialog.CATIContainerDialog;
import com.lanvebex.catjdialog.CATIFocalContentHolder;
import com.lanvebex.catjdialog.CATIToolbarHolder;
import com.lanvebex.catjdialog.CATJDialogPrefs;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATPrivate;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;
import com.lanvebex.catjdialog.catjdghtml.CATButton_html;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLDocumentWriter;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLTheme;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLUtilities;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLWidgetRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATToolbar_html;
import com.lanvebex.catjdialog.theme.CATSkin;
import com.lanvebex.catjdialog.theme.CATTheme;
import com.lanvebex.catjsystem.CATMessageCatalog;
import com.lanvebex.catjsystem.CATServerManager;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATSetting;
import com.lanvebex.catjsystem.CATUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
  * Rendering for LCACommandContainer objects.
  *
  */
public class LCACommandContainer_html extends CATHTMLWidgetRenderer {

  // minimum height of the title bar. Since it is dependant on the selected theme,
  // it will be queried.
  private static int MinTitleBarHeight = 25;

  // maximum size of commands labels in characters.
  private static int MaxNameLength = -1;

  // truncation policy of command labels in characters.
  // if > 0 it means that the truncation will be done at the beginning.
  // if < 0 it means that the truncation will be done at the end.
  private static int TruncationPolicy = -1;

  /**
   * With no active command only an empty full-size table is written; otherwise the title row, the
   * optional toolbar row and the content row are written into one outer table.
   */
  public void render(CATHTMLRenderer renderer, CATHTMLDocumentWriter writer, CATDialog dialog, CATRect rect) throws IOException {

    LCACommandContainer container = (LCACommandContainer)dialog;
    String themePrefix = "Theme_"+CATTheme.getThemeName(container);
    CATTheme theme = CATHTMLTheme.getTheme(container);

    String containerName = renderer.getName(container);
    // Registers the renderer's onInternalChange method for selection-refresh notifications from
    // the container on each render.
    container.addCallback(CATPrivate._refreshSelection, renderer, "onInternalChange", null);

    CATDialog activeCommand = container.getActiveCommand();
    // The early return also skips loading the truncation properties, so MaxNameLength stays at its
    // -1 sentinel until a render with an active command.
    if (activeCommand == null) {
      // no active command.
      // render the work area script
      LCAWorkArea_html.renderWorkAreaScript(false, renderer, writer, container);
      // render an empty table
      writer.writeln("<table width='100%' height='100%' border=0 cellspacing=0 cellpadding=0>");
      writer.write("<tr>");
      writer.write("<td align=middle valign=middle>");
      writer.write("&nbsp;");
      writer.write("</td>");
      writer.write("</tr>");
      writer.write("</table>");
      return;
    }

    // Check if the command names truncation properties has been read already.
    synchronized (LCACommandContainer_html.class) {
      // -1 is the "not loaded yet" sentinel; the class lock keeps concurrent first renders from
      // loading the file twice.
      if (MaxNameLength == -1) {
        loadRenderingProperties(container.getSession());
      }
    }

    // whether the active command can be closed.
    boolean closable = container.isClosable(activeCommand.getName());

    // extract interesting sub-elements from the active command.
    CATDialog content = activeCommand;
    // Content defaults to the command itself, so commands that are not container dialogs render
    // whole in the content div.
    if (activeCommand instanceof CATIContainerDialog) {
      content = ((CATIContainerDialog)activeCommand).getContent();
    }

    CATDialog buttons = null;
    // Command buttons are optional; a null result, or buttons sitting in a style-3 dialog box,
    // leaves buttons null so no buttons cell is written.
    if (activeCommand instanceof CATICmdButtons) {
      buttons = ((CATICmdButtons)activeCommand).getCmdButtons();
      if (buttons != null) {
        // ignore the command buttons if they are placed inside a dialog box of style 3.
        if ((buttons.getParent() instanceof CATDialogBox) && (((CATDialogBox)buttons.getParent()).getStyle() == 3)) {
          buttons = null;
        }
      }
    }
    CATMenuModel toolbar = null;
    CATFrame focalArea = null;

    // A toolbar or focal area is picked up only when the command implements the matching holder
    // interface; either may still be null.
    if (activeCommand instanceof CATIToolbarHolder)
      toolbar = ((CATIToolbarHolder)activeCommand).getToolbar();

    if (activeCommand instanceof CATIFocalContentHolder)
      focalArea = ((CATIFocalContentHolder)activeCommand).getFocalArea();

    // browser type 5 gets no nested title bar table.
    boolean indentTable = (renderer.getBrowser().getType() != 5);

    // Get the title bar skin and compute height.
    CATSkin titleBarSkin = theme.getSkin("Portal.TitleBar.Background");
    CATRect margins = titleBarSkin.getMargins();
    // The skin's preferred height is raised to at least MinTitleBarHeight, e.g. a skin of 18 gives
    // 25 and a skin of 30 gives 30.
    int titleBarHeight = Math.max(titleBarSkin.getPreferredSize().h, MinTitleBarHeight);

    // spans counts the title-bar cells (two to four, depending on the margins); the later rows use
    // it as their colspan when no nested table holds the title bar.
    int spans = 0;
    writer.write("<table");
    writer.write(" cellspacing=0 cellpadding=0 width='100%' height='100%'>");
    writer.writeln("<tr>");

    // The title cells go in a nested table inside one outer cell, so the later rows need no
    // colspan in this case.
    if (indentTable) {
      writer.writeln("<td width='100%'>"); // TD without height.
      writer.addIndent();
      writer.write("<table");
      writer.write(" cellspacing=0 cellpadding=0 width='100%'>");
      writer.writeln("<tr>");
    }

    // render left margin
    if (margins.x > 0) {
      writer.write("<td");
      writer.write(" class=PortletTitleBar");
      writer.write(" width=");
      writer.write(String.valueOf(margins.x));
      writer.write(" height=");
      writer.write(String.valueOf(titleBarHeight));
      writer.writeln(">&nbsp;</td>");
      spans += 1;
    }

    // render the title bar
    writer.write("<td nowrap width='100%'");
    writer.write(" class=PortletTitleBar");
    writer.write(" align=left");
    writer.write(" height=");
    writer.write(String.valueOf(titleBarHeight));
    writer.write(">");
    renderPortletSelector(renderer, writer, container);    
    writer.writeln("</td>");
    spans += 1;

    // Every action below writes its "Verb/name" value into this hidden input. The Kill/, KillAll,
    // Next/, Previous/, Option/ and Toolbar/ prefixes match the ones translateMessage tests under
    // the "Action" tag.
    String action = containerName + "&Action";    
    writer.addHiddenInput(action, null);

    // render command buttons
    writer.write("<td nowrap");
    writer.write(" class=PortletTitleBar");
    writer.write(" align=right");
    writer.write(" height=");
    writer.write(String.valueOf(titleBarHeight));
    writer.write(">");
    boolean needSeparator = true;

    // Add help and preferences links
    CATCommandDescriptionServer server = null;
    // The description server is only looked up when the command has a message catalog; without one
    // no help or preferences link is written.
    String messageCatalogName = CATPrivate.getMessageCatalog(activeCommand);
    if (messageCatalogName != null) {
      server = (CATCommandDescriptionServer)CATServerManager.getServer(dialog.getSession().getEnv(), "CATJdgCmdDesc");
    }
    if (server != null) {
      String help = server.getHelpURL(dialog.getSession(), messageCatalogName);
      if (help != null) {
        needSeparator = false;
        String helpLabel = server.getHelpLabel(dialog.getSession());
        // The help link opens in a browser window named HELP rather than submitting the form.
        writer.write("<A class=Link");
        writer.write(" name='HELP@");
        writer.write(containerName);
        writer.write("'");
        writer.write(" target=HELP href='");
        writer.write(help);
        writer.write("'>");  
        writer.write(helpLabel);
        writer.write("</A>");
      }
      String prefs = server.getOption(activeCommand.getSession(), messageCatalogName);
      if (prefs != null) {
        needSeparator = false;
        String prefsLabel = server.getOptionLabel(dialog.getSession());
        // A non-breaking space separates the two links only when a help link was written before
        // the preferences link.
        if (help != null) writer.writeln("&nbsp;");
        writer.write("<A class=Link");
        writer.write(" href=#");
        writer.write(" name='PREFS@");
        writer.write(containerName);
        writer.write("'");        
        // Clicking posts "Option/<prefs>" through the hidden action input; returning the script's
        // result lets it cancel the "#" navigation.
        writer.write(" onClick=\"return submitHidden('");
        writer.write(action);
        writer.write("','Option/");
        writer.write(prefs);
        writer.write("','");
        writer.write(writer.getFormName());
        writer.write("');\"");
        writer.write(">");
        writer.write(prefsLabel);
        writer.write("</A>");
      }
    }

    CATMessageCatalog catalog = activeCommand.getSession().getMessageCatalog();

    // Previous and Next icons appear only for scrollable containers, which is also why
    // translateMessage can cast to the scrollable interface for those values.
    if ((container instanceof LCACmdContainerScrollableIF) && ((LCACmdContainerScrollableIF)container).isScrollable()) {
      needSeparator = false;
      String prevGifURL = renderer.getIconURI(themePrefix+"/PortletPrevious.gif");
      String prevAction = "return submitHidden('"+action+"','Previous/"+activeCommand.getName()+"','"+writer.getFormName()+"');";
      String prevLabel = catalog.get("CATCmdContainerTooltips","Previous");
      CATButton_html.renderClickImage(renderer, writer, prevGifURL, null, "PREV@"+containerName, prevAction, true, prevLabel, true);

      String nextGifURL = renderer.getIconURI(themePrefix+"/PortletNext.gif");
      String nextAction = "return submitHidden('"+action+"','Next/"+activeCommand.getName()+"','"+writer.getFormName()+"');";
      String nextLabel = catalog.get("CATCmdContainerTooltips","Next");
      CATButton_html.renderClickImage(renderer, writer, nextGifURL, null, "NEXT@"+containerName, nextAction, true, nextLabel, true);
    }

    // needSeparator is always false from here on, so the trailing &nbsp; below is never written.
    needSeparator = false;
    LCAWorkArea_html.renderWorkAreaScript(true, renderer, writer, container);

    if (closable) {
      needSeparator = false;

      String killGifURL = renderer.getIconURI(themePrefix+"/PortletKill.gif");
      // The close icon submits "Kill/<name>"; translateMessage strips the five-character prefix to
      // get the command name back.
      String killAction = "return submitHidden('"+action+"','Kill/"+activeCommand.getName()+"','"+writer.getFormName()+"');";
      String killLabel = catalog.get("CATCmdContainerTooltips","Close");
      CATButton_html.renderClickImage(renderer, writer, killGifURL, null, "CLOSE@"+containerName, killAction, true, killLabel, true);

    }

    if (container.isMultiClosable()) {
      needSeparator = false;

      String killAllGifURL = renderer.getIconURI(themePrefix+"/PortletKillAll.gif");
      // The value is "KillAll" directly followed by the name, with no slash, so it fails the
      // earlier "Kill/" test in translateMessage and falls through to the KillAll prefix test.
      String killAllAction = "return submitHidden('"+action+"','KillAll"+activeCommand.getName()+"','"+writer.getFormName()+"');";
      String killAllLabel = catalog.get("CATCmdContainerTooltips","CloseAll");

      CATButton_html.renderClickImage(renderer, writer, killAllGifURL, null, "CLOSEALL@"+containerName, killAllAction, true, killAllLabel, true);
    }

    if (needSeparator) {
      writer.write("&nbsp;");
    }

    writer.writeln("</td>");
    spans += 1;

    // render right margin
    if (margins.w > 0) {
      writer.write("<td");
      writer.write(" class=PortletTitleBar");
      writer.write(" width=");
      writer.write(String.valueOf(margins.w));
      writer.write(" height=");
      writer.write(String.valueOf(titleBarHeight));
      writer.writeln(">&nbsp;</td>");
      spans += 1;
    }

    // Closes the nested title table opened when indentTable is true, so the outer row holds a
    // single cell.
    if (indentTable) {
      writer.writeln("</tr></table>");
      writer.removeIndent();
      writer.writeln("</td>");
    }
    writer.writeln("</tr>");

    // draw the toolbars and special areas
    boolean renderToolbars = (toolbar != null || buttons != null ||
                              (focalArea != null && focalArea.hasChildren()));

    // This row appears only if there is a toolbar, command buttons, or a focal area with children.
    if (renderToolbars) {

      writer.write("<tr>");
      if (indentTable) {
        writer.writeln("<td><table cellspacing=0 cellpadding=0 width='100%'><tr>");
      } else {
        // Without a nested title table, this row spans all the title cells counted in spans, e.g.
        // three when only the left margin is present.
        writer.writeln("<td colspan="+spans+"><table cellspacing=0 cellpadding=0 width='100%'><tr>");
      }
      writer.addIndent();

      if (toolbar != null) {
        // compute the toolbar size
        int displayPolicy         = CATJDialogPrefs.getToolbarDisplayPolicy(new CATSetting(dialog.getSession().getEnv(), false));
        CATSize toolbarSize       = CATToolbar_html.getToolbarSize(dialog, toolbar, displayPolicy, false, "Toolbar");
        if (renderer.getBrowser().getType() == 5) {
          writer.write("<td align=left width='100%' style='padding: ");
        } else {
          // The cell is 10 pixels wider than the computed toolbar, e.g. a 240-pixel toolbar gets a
          // 250-pixel cell.
          writer.write("<td align=left width='"+(toolbarSize.w+10)+"' style='padding: ");
        }
        writer.write(String.valueOf(theme.getInteger("InnerSpacing")));
        writer.write("'>");
        // ToolbarScriptRenderer makes each toolbar entry submit "Toolbar/<entry>", which
        // translateMessage strips and passes to the command's _internalActivateToolbar.
        CATToolbar_html.renderToolbar(renderer, writer, dialog, toolbar, new CATRect(0, 0, toolbarSize.w, toolbarSize.h),
                                      displayPolicy, false, true, new ToolbarScriptRenderer(action, writer.getFormName()), "Toolbar");
        writer.writeln("</td>");
      }

      // The focal area takes the flexible middle cell; without one, a spacer cell keeps the
      // buttons cell pushed to the right.
      if (focalArea != null && focalArea.hasChildren()) {
        writer.write("<td align=left height='100%'>");
        writer.addIndent();
        renderer.render(writer, focalArea, rect);
        writer.removeIndent();
        writer.writeln("</td>");
      } else {
        // leave some space
        writer.write("<td align=left height='100%'>");
        writer.write("&nbsp;");
        writer.write("</td>");
      }

      if (buttons != null) {
        CATSize size = renderer.getSize(buttons);
        // The buttons are rendered at their own computed size in a right-aligned cell 10 pixels
        // wider.
        writer.write("<td align=right width='"+(size.w+10)+"' height='100%'>");
        renderer.render(writer, buttons, new CATRect(0, 0, size.w, size.h));
        writer.writeln("</td>");
      }

      writer.writeln("</tr></table></td>");
      writer.removeIndent();
      writer.writeln("</tr>");
    }

    // draw the content
    writer.write("<tr>");
    // As in the toolbar row, colspan is only needed when the title cells sit directly in the outer
    // row.
    writer.write("<td valign=top width='100%' height='100%'");
    if (indentTable == false) {
      writer.write(" colspan=");
      writer.write(String.valueOf(spans));
    }
    writer.write(">");
    writer.addIndent();

    // content
    writer.write("<div id='DIV@");
    writer.write(containerName);
    writer.write("' style='overflow:auto;");
    // Browser type 5 gets a relatively positioned div plus load and resize handlers that size it;
    // other browsers get an absolutely positioned div.
    if (renderer.getBrowser().getType() == 5) {
      writer.write(" width:100%; height:100%; position:relative;");
      writer.addBodyEventHandler("onLoad", "Jdg_initResizableDiv('DIV@"+containerName+"')", true);
      writer.addBodyEventHandler("onLoad", "Jdg_resizeDivs()");
      writer.addBodyEventHandler("onResize", "Jdg_resizeDivs()");
    } else {
      writer.write(" width:100%; height:100%; position:absolute;");
    }
    writer.write("'>");

    // The caller's rect is reduced in place by the title-bar height before the content is laid out
    // in it.
    rect.h -= titleBarHeight;
    renderer.render(writer, content, rect);

    writer.writeln("</div>");

    writer.removeIndent();
    writer.writeln("</td></tr></table>");
  }

  /**
   * Decodes a value posted by the controls written in render and applies it to the container,
   * adding notifications to notifs.
   */
  public void translateMessage(CATNotificationList notifs, CATDialog dialog, String value, String tag) {
    LCACommandContainer container = (LCACommandContainer)dialog;

    // A null tag or "Tag" carries a command name chosen in a selector; it becomes the active
    // command.
    if (tag == null || tag.equals("Tag")) {
      container._internalSetActiveCommand(notifs, value);
    } else if (tag.equals("Action")) {
      // The substring offsets match each prefix length: "Kill/" is 5, "Toolbar/" is 8, "Next/" is
      // 5, "Previous/" is 9, "Option/" is 7.
      if (value.startsWith("Kill/")) {
        container._internalCloseCommand(notifs, value.substring(5));
      } else
        if (value.startsWith("KillAll")) {
          // all commands are simply closed. The KillAll argument is ignored for now.
          container._internalCloseAll(notifs);
        } else
          if (value.startsWith("Toolbar/")) {
            // Toolbar values are dropped when there is no active command or it holds no toolbar.
            CATDialog activeCommand = container.getActiveCommand();
            if (activeCommand != null) {
              if (activeCommand instanceof CATIToolbarHolder) {
                value = value.substring(8);
                ((CATIToolbarHolder)activeCommand)._internalActivateToolbar(notifs, value);
              }
            }
          }  else if (value.startsWith("Next/")) {
            // The cast assumes a scrollable container, which holds for values from render because
            // it only writes Next/Previous for such containers.
            value = value.substring(5);
            ((LCACmdContainerScrollableIF)container)._internalNextCommand(notifs, value);
          } else if (value.startsWith("Previous/")) {
            value = value.substring(9);
            ((LCACmdContainerScrollableIF)container)._internalPreviousCommand(notifs, value);
          } else if (value.startsWith("Option/")) {
            // The option command is stacked on the container: over the active command in a
            // stack area, or as a new view where the container redirects its stacking.
            value = value.substring(7);
            container.stack(value, null);
          }
    }
  }

  /**
   * The width is the content's width, and the height is the content height plus the title bar and,
   * when present, the command buttons.
   */
  public CATSize computeSize(CATDialog dialog) {
    LCACommandContainer container = (LCACommandContainer)dialog;
    CATTheme theme = CATHTMLTheme.getTheme(container);

    CATDialog activeCommand = container.getActiveCommand();

    // extract interesting sub-elements from the active command.
    CATDialog content = activeCommand;
    if (activeCommand instanceof CATIContainerDialog) {
      content = ((CATIContainerDialog)activeCommand).getContent();
    }

    CATDialog buttons = null;
    if (activeCommand instanceof CATICmdButtons) {
      buttons = ((CATICmdButtons)activeCommand).getCmdButtons();
    }

    // compute size
    CATSize size = getSize(content);

    // Compute height
    CATSkin titleBarSkin = theme.getSkin("Portal.TitleBar.Background");
    int titleBarHeight = Math.max(titleBarSkin.getPreferredSize().h, MinTitleBarHeight);

    // The title bar height is computed the same way as in render, so both methods use the same
    // minimum.
    size.h += (titleBarHeight);
    if (buttons != null)
      size.h += getSize(buttons).h;

    return size;
  }

  /**
   * A missing file or a read error leaves the properties empty, so both values fall back to the
   * defaults of 60 and 30.
   */
  private static void loadRenderingProperties(CATSession session) {
    Properties properties = new Properties();
    File propertiesFile;
    try {

       // The file is searched for relative to the CATInstallPath environment value.
       propertiesFile = CATUtilities.searchFile(session.getEnv().getValue("CATInstallPath", null), "resources/properties/CATCommandContainer_html.properties");
       if (propertiesFile != null) {
         FileInputStream propertiesStream = new FileInputStream(propertiesFile);
         try {
           properties.load(propertiesStream);
         } finally {
           propertiesStream.close();
         }
       }
    } catch (Exception e) {
      // no properties. Thats's not a problem.
    }

    // Parsing is outside the try block, so a non-numeric value in the file throws out of this
    // method.
    MaxNameLength     = Integer.parseInt(properties.getProperty("MaxNameLength", "60"));
    TruncationPolicy  = Integer.parseInt(properties.getProperty("TruncationPolicy", "30"));

    if (MaxNameLength == -1) MaxNameLength = 60;     // safety test
    if (MaxNameLength < 20) MaxNameLength = 20;      // do not allow MaxNameLength below 20

    // These clamps keep the policy in 1-MaxNameLength to MaxNameLength-1 and never 0; e.g. with
    // MaxNameLength 20, a policy of 25 becomes 19 and -25 becomes -19.
    if (TruncationPolicy >= MaxNameLength) TruncationPolicy = MaxNameLength-1;
    if (TruncationPolicy*-1 >= MaxNameLength) TruncationPolicy = 1-MaxNameLength;
    if (TruncationPolicy == 0) TruncationPolicy = 1;
  }

  // scrollable containers and home pages use the div drop-down selector.
  private static boolean renderPortletDivDropDown(CATHTMLRenderer renderer, CATHTMLDocumentWriter writer, LCACommandContainer container) {
    CATDialog currentCmd = container.getActiveCommand();
    String activeCmdName = currentCmd.getName();
    return ((container instanceof LCACmdContainerScrollableIF) || (activeCmdName.endsWith("HomePage")));
  }

  /**
   * Labels no longer than MaxNameLength are returned unchanged; longer ones keep a head and a tail
   * joined by "...", which makes the result MaxNameLength+2 characters long.
   */
  private static String computeCommandLabel(String commandLabel) {
    if (commandLabel.length() <= MaxNameLength) return commandLabel;

    int t = MaxNameLength-1;  // t is used for startPart when using beginning as truncation policy and for endPart when using the end as truncation policy
    int t2 = -1; // t2 is used for the end of startPart when using beginning as truncation policy
    String result = null;

    // if > 0, the truncation will be done at the beginning.
    // if < 0, the truncation will be done at the end.
    if(TruncationPolicy > 0) {
      // With the defaults 60 and 30 on a 70-character label, t is 59 and t2 is 29, so the result
      // is the first 30 characters, "..." and the last 29: 62 in all.
      t2 = t - TruncationPolicy;
      String startPart = commandLabel.substring(0, TruncationPolicy);
      String endPart = commandLabel.substring(commandLabel.length() - t2);
      // result is startPart + ellipsis + endPart (e.g. Bon<ellipsis>1)
      result = new StringBuffer(startPart).append("...").append(endPart).toString();
    } else {
      // With MaxNameLength 60 and policy -10, the result is the first 49 characters, "..." and the
      // last 10: again 62 in all.
      t = -1 * TruncationPolicy;
      String startPart = commandLabel.substring(0, MaxNameLength - 1 - t);
      String endPart = commandLabel.substring(commandLabel.length() - t);
      // result is startPart + ellipsis + endPart (e.g. Bon<ellipsis>1)
      result = new StringBuffer(startPart).append("...").append(endPart).toString();
    }

    return result;
  }

  private static void renderPortletSelector(CATHTMLRenderer renderer, CATHTMLDocumentWriter writer, LCACommandContainer container) {
    // The drop-down form is chosen for scrollable containers or an active command whose name ends
    // in "HomePage"; otherwise a native select is used.
    if (renderPortletDivDropDown(renderer, writer, container)) {
      renderPortletSelector_DIVDROPDOWN(renderer, writer, container);
    } else {
      renderPortletSelector_NATIVECOMBO(renderer, writer, container);
    }
  }

  /**
   * Writes a native select posted by sendData on change, or only the title text when the container
   * has a single accessible command.
   */
  private static void renderPortletSelector_NATIVECOMBO(CATHTMLRenderer renderer, CATHTMLDocumentWriter writer, LCACommandContainer container) {
    String containerName = renderer.getName(container);
    String activeCmdName = container.getActiveCommand().getName();

    Enumeration commands = container.getAccessibleCommands();
    Vector commandNames = new Vector();
    int activeChoice = 0;
    // activeChoice is the list index of the active command; it stays 0 if the active command is
    // not found, and the last match wins when names repeat.
    while (commands.hasMoreElements()) {
      String name = ((CATDialog)commands.nextElement()).getName();

      if (name.equals(activeCmdName)) {
        activeChoice = commandNames.size();
      }

      commandNames.addElement(name);
    }

    // With a single command, plain truncated title text is written instead of a selector. The
    // option names and labels are HTML-encoded, as in the drop-down path.
    if (commandNames.size() > 1) {
      // The select is named after the container itself, so a change submits the chosen command
      // name with no "Action" tag.
      writer.write("<select name=");
      writer.write(containerName);
      writer.write(" class=PortletTitleBar");
      writer.write(" onChange=\"sendData('"+writer.getFormName()+"');\"");
      writer.writeln(">");

      for (int i=0; i<commandNames.size(); i++) {
        String name = (String)commandNames.elementAt(i);
        String commandLabel = container.getCommandTitle(name);
        writer.write("<option");
        if (i == activeChoice) {
          writer.write(" selected");
        }
        writer.write(" value='");
        writer.write(CATHTMLUtilities.encodeAsHTMLValue(name));
        writer.write("'>");
        writer.writeln(CATHTMLUtilities.encodeAsHTMLValue(computeCommandLabel(commandLabel)));
      }
      writer.writeln("</select>");
    } else {
      writer.write(CATHTMLUtilities.encodeAsHTMLValue(computeCommandLabel(container.getCommandTitle(activeCmdName))));
    }
  }

  /**
   * Writes a read-only text field showing the active title, plus a drop-down icon and an onLoad
   * initCombo call listing every command. The hidden "&Tag" input carries the active command name
   * for translateMessage.
   */
  private static void renderPortletSelector_DIVDROPDOWN(CATHTMLRenderer renderer, CATHTMLDocumentWriter writer, LCACommandContainer container) {
    String containerName = renderer.getName(container);
    String themePrefix = "Theme_"+CATTheme.getThemeName(container);

    String activeCmdName = container.getActiveCommand().getName();
    Enumeration commands = container.getAccessibleCommands();
    Vector commandNames = new Vector();
    int activeChoice = 0;
    while (commands.hasMoreElements()) {
      String name = ((CATDialog)commands.nextElement()).getName();

      if (name.equals(activeCmdName)) {
        activeChoice = commandNames.size();
      }

      commandNames.addElement(name);
    }

    if (commandNames.size() > 1) {
      // keep track of the active command
      writer.addHiddenInput(containerName+"&Tag", activeCmdName);

      // widen the text input to fit the longest name
      int inputWidth = 0;
      // The field width is the longest title, capped at MaxNameLength, plus 2. E.g. titles of 12
      // and 75 characters with the default 60 give 62, which also fits a truncated label of
      // MaxNameLength+2.
      for (int i=0; i<commandNames.size(); i++) {
        String name = (String)commandNames.elementAt(i);
        String commandLabel = container.getCommandTitle(name);
        if (commandLabel.length()>inputWidth) {
          inputWidth =commandLabel.length();
        }
      }

      if (inputWidth > MaxNameLength) {
        inputWidth = MaxNameLength;
      }
      inputWidth += 2; // fudge factor.

      // render html for regular combo
      writer.write("<table BORDER=0 CELLPADDING=0 CELLSPACING=0><tr><td>");
      writer.write("<input");
      writer.write(" type=text");
      writer.write(" size="+inputWidth);
      writer.write(" name=");
      writer.write(containerName);
      writer.write(" class="+"PortletTitleBar");
      writer.write(" READONLY");
      writer.write(" UNSELECTABLE=on");

      if (commandNames.size()>1) {
        writer.write(" onMouseDown='touchCombo(event);'");
        writer.write(" style='cursor: hand;'");
      }

      String encodedcommandLabel =  CATHTMLUtilities.encodeAsHTMLValue(computeCommandLabel(container.getCommandTitle(activeCmdName)));
      writer.write(" value='"+encodedcommandLabel+"'");
      writer.write(" alt='"+encodedcommandLabel+"'");
      writer.write(">");

      if (commandNames.size() > 1) {
        writer.write("</td><td>");  // two columns

        // The icon shows the pre-focus image and swaps to the drop-down image while the mouse is
        // over it.
        String gifURL = renderer.getIconURI(themePrefix+"/PortletSelectorPreFocus.gif");
        String gifDownURL = renderer.getIconURI(themePrefix+"/PortletSelectorDropDown.gif");

        String onMouseDown = "touchCombo(event, '"+writer.getFormName()+"', '"+containerName+"');";

        writer.write("<img");
        writer.write(" border=0 hspace=0 vspace=0");
        writer.write(" UNSELECTABLE=on");
        writer.write(" src='"); writer.write(gifURL); writer.write("'");

        if (onMouseDown != null) {
          writer.write(" style='cursor:hand;'");
          writer.write(" onMouseDown=\"");
          writer.write(onMouseDown);
          writer.write("\" ");
        }

        if (gifDownURL != null) {
          writer.write(" onMouseOver=\"");
          writer.write("this.src='"); writer.write(gifDownURL); writer.write("';\"");

          writer.write(" onMouseOut=\"");
          writer.write("this.src='"); writer.write(gifURL); writer.write("';\"");
        }

        writer.write(">");
        writer.write("</td></tr></table>");

        // we introduce a PopupWindow object which controls behavior of the drop-down

        // includes scripts required to manage the popup window
        writer.includeScript("PopupWindow.js");

        // setup
        writer.includeScript("ComboBox.js");

        // create a popup object, associated with the main document.
        StringBuffer script = new StringBuffer("initCombo(");
        // initCombo receives the form name, the container name, fixed flags, a flat list of names
        // and labels, and the active index.
        script.append("'").append(writer.getFormName()).append("', ");
        script.append("'").append(containerName).append("', ");
        script.append("false").append(", ");
        script.append(true).append(", ");
        script.append("[");
        for (int i=0; i<commandNames.size(); i++) {
          String name = (String)commandNames.elementAt(i);
          String commandLabel = container.getCommandTitle(name);

          if (i > 0) script.append(", ");
          // Names and truncated labels alternate in one flat array, e.g. ['A', 'Alpha', 'B',
          // 'Beta'], and are encoded as JavaScript strings.
          script.append("'").append(CATUtilities.encodeToJsString(name)).append("'");
          script.append(", ");
          script.append("'").append(CATUtilities.encodeToJsString(computeCommandLabel(commandLabel))).append("'");
        }
        script.append("], ");
        script.append(activeChoice);
        script.append(", ");
        script.append("true");
        script.append(", ");
        script.append("'TBCombo'");
        script.append(");");

        // The combo is set up from the body's onLoad handler, after the field it attaches to
        // exists in the page.
        writer.addBodyEventHandler("onLoad", script.toString());
      } else {
        writer.write("</td></tr></table>");
      }
    } else {
      // With a single command, only the encoded, truncated title text is written, with no field or
      // hidden input.
      String commandLabel = container.getCommandTitle(activeCmdName);
      writer.write(CATHTMLUtilities.encodeAsHTMLValue(computeCommandLabel(commandLabel)));

    }
  }

  //****************************************************************************
  //                            Inner Classes
  //****************************************************************************

  private static class ToolbarScriptRenderer implements CATHTMLUtilities.ScriptRenderer {
    /**
     * The hidden input name that the toolbar's scripts write their value into.
     */
    private String _inputName;
    private String _formName;

    public ToolbarScriptRenderer(String inputName, String formName) {
      _inputName = inputName;
      _formName = formName;
    }

    /**
     * Builds the click script for one toolbar entry; translateMessage removes the eight-character
     * "Toolbar/" prefix to get the entry name back.
     */
    public String getScript(String name) {
      return "return submitHidden('"+_inputName+"','Toolbar/"+name+"','"+_formName+"');";
    }
  }
}
