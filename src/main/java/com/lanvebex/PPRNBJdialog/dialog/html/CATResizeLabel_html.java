/*
 * Renders a resize label as HTML and computes its layout size. render writes an optional heading
 * wrapper, an optional link anchor, an image that script scales on load, and the encoded title. A
 * click on the link posts "LINK" for the label, which translateMessage turns into navigation.
 * computeSize mirrors the same pieces: image plus horizontal spacing, title text, and theme
 * heading margins.
 */
package com.lanvebex.PPRNBJdialog.dialog.html;

import com.lanvebex.PPRNBJdialog.dialog.CATResizeLabel;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATPrivate;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLDocumentWriter;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLTheme;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLUtilities;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLWidgetRenderer;
import com.lanvebex.catjdialog.theme.CATTheme;

import java.io.IOException;

public class CATResizeLabel_html extends CATHTMLWidgetRenderer {
	/**
	 * Written as the img hspace attribute and counted twice in computeSize, once per side, so both
	 * stay in step.
	 */
	private static final int HSPACE = 4;

	public void render(CATHTMLRenderer renderer, CATHTMLDocumentWriter out, CATDialog dialog, CATRect rect)
			throws IOException {
		CATResizeLabel lab = (CATResizeLabel) dialog;
		lab.addCallback(CATPrivate._refreshTitle, renderer, "onInternalChange", null);
		String label = renderer.getName(lab);
		out.includeScript("ResizeImage.js");
		if (lab.getLevel() > 0)
			out.write("<h" + lab.getLevel() + ">");
		if (lab.hasLink()) {
			// The onClick below passes this input's name and 'LINK' to submitHidden, and
			// translateMessage acts on that value.
			out.addHiddenInput(label, "");
			out.write("<a class=ResizeLabel href=\"#\" ");
			out.write(" name='" + label + "'");
			out.write(" onClick=\"submitHidden('" + label + "','LINK','" + out.getFormName() + "');\"");
			if (lab.getTooltip() != null) {
				out.write(" title='");
				out.write(CATHTMLUtilities.encodeAsHTML(lab.getTooltip(), false));
				out.write("'");
			}
			out.writeln(">");
		}
		if (lab.hasImage()) {
			out.write("<img border=0");
			out.write(" hspace=" + HSPACE);
			out.write(" name='IMGResize@" + label + "'");
			out.write(" src='" + renderer.getIconURI(lab.getImage()) + "'");
			// The limits from getMaxWidth and getMaxHeight go to resizeImage, which comes from the
			// ResizeImage.js script included above.
			out.write(" onload=\"resizeImage(this, " + lab.getMaxWidth() + ", " + lab.getMaxHeight() + ")\""
					+ " style=\"visibility=hidden;\"");
			if (lab.getTooltip() != null) {
				out.write(" title='");
				out.write(CATHTMLUtilities.encodeAsHTML(lab.getTooltip(), false));
				out.write("'");
			}
			out.write(">");
		}
		if (lab.hasTitle())
			out.write(CATHTMLDocumentWriter.encodeAsHTML(lab.getTitle(), true));
		if (lab.hasLink())
			out.write("</a>");
		if (lab.getLevel() > 0)
			out.write("</h" + lab.getLevel() + ">");
	}

	public void translateMessage(CATNotificationList list, CATDialog dialog, String value, String tag) {
		// Only the "LINK" value is handled; any other value is ignored.
		if (value.equals("LINK")) {
			CATResizeLabel lab = (CATResizeLabel) dialog;
			lab._internalNavigate(list);
		}
	}

	public CATSize computeSize(CATDialog dialog) {
		CATResizeLabel lab = (CATResizeLabel) dialog;
		CATSize size = new CATSize(0, 0);
		CATTheme theme = CATHTMLTheme.getTheme(dialog);
		int level = lab.getLevel();
		CATSize imgSize;
		if (lab.hasImage()) {
			imgSize = CATHTMLTheme.getImageSize(lab.getImage());
			// With a 16x16 image, the width becomes 16 + 2*4 = 24.
			imgSize.w += 2 * HSPACE;
		} else
			imgSize = new CATSize(0, 0);
		if (lab.hasTitle()) {
			// Level 2 reads "Heading2.Font"; level 0 or below reads the plain "Font".
			size = theme.getFont(level > 0 ? "Heading" + level + ".Font" : "Font")
					.getStringDimension(lab.getTitle());
		}
		size.w = (size.w + imgSize.w);
		size.h = Math.max(size.h, imgSize.h);
		// Margins are looked up by level even at level 0, as "Heading0.Margin-top". Example: a
		// 50x12 title and a 16x16 image give 74 wide and 16 high before the margins.
		size.h += theme.getInteger("Heading" + level + ".Margin-top");
		size.h += theme.getInteger("Heading" + level + ".Margin-bottom");
		return size;
	}
}
