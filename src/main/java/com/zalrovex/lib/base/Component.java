package com.zalrovex.lib.base;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.particle.HualeParticle;
import com.zalrovex.lib.tool.Utils;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.LoaderUI;
import com.zalrovex.lib.ui.Splash;
import com.zalrovex.lib.ui.UIManager;

/**
 * A node of a screen. x and y are relative to the parent, top-left, in design units with y down.
 * Children paint from the last to the first, so the first child is on top, and take touches from
 * the first to the last. Nothing that may run on the loader thread (parsing, constructors,
 * initialize, dispose) touches GL.
 */
public class Component implements HualeEvent.IEventDispatcher {
	public float x, y;
	public int width, height;
	public int id;
	public String name = "";
	public HualeTexture texture;
	/** Bits of the events that have listeners. */
	public int events;

	/** The click: its code, then the code's parameters. */
	protected String[] on_click;
	protected Component focus;
	protected Array<Component> subs = new Array<Component>();
	protected Component parent;

	boolean valid = true, clickable, active;
	float alpha = 1, scaleX = 1, scaleY = 1, rotation, cx, cy;

	private HualeParticle particle;
	private int particleEvent;
	private HualeEvent.IEventListener particleListener;

	public Component(Component parent) {
		this.parent = parent;
	}

	/**
	 * Runs once the node's XML subtree is built; nodes built in code do not get it.
	 */
	protected void initialize() {
	}

	public Component findByName(String name) {
		for (Component c : subs) {
			if (c.name.equals(name)) {
				return c;
			}
		}
		for (Component c : subs) {
			Component found = c.findByName(name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public void addDisplayable(Component c) {
		c.parent = this;
		subs.add(c);
	}

	public void rmDisplayable(Component c) {
		subs.removeValue(c, true);
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public boolean isValid() {
		return valid;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	/** The pressed state, from touch-down to release. */
	public void setActive(boolean active) {
		this.active = active;
	}

	/** Paints at this node's place on the screen. */
	public void paint(SpriteBatch g) {
		paint(g, globalx(), globaly());
	}

	/**
	 * x and y are this node's absolute top-left.
	 */
	public void paint(SpriteBatch g, float x, float y) {
		if (!valid) {
			return;
		}
		if (texture != null) {
			texture.paint(g, x, y);
		}
		_paint_sons(g, x, y);
	}

	protected void _paint_sons(SpriteBatch g, float x, float y) {
		for (int i = subs.size - 1; i >= 0; i--) {
			Component c = subs.get(i);
			if (c.valid) {
				c.paint(g, x + c.x, y + c.y);
			}
		}
	}

	/**
	 * x and y are in the parent's space. Returns the clickable node hit, now pressed, or null.
	 */
	public Component onTouchDown(float x, float y) {
		if (!valid) {
			return null;
		}
		float lx = x - this.x, ly = y - this.y;
		for (Component c : subs) {
			Component hit = c.onTouchDown(lx, ly);
			if (hit != null) {
				return hit;
			}
		}
		if (clickable && lx >= 0 && ly >= 0 && lx < width && ly < height) {
			setActive(true);
			return this;
		}
		return null;
	}

	public boolean onTouchMove(float x, float y) {
		return true;
	}

	/**
	 * Fires this node's click on the form it belongs to.
	 */
	public boolean onTouchUp(float x, float y) {
		if (on_click != null) {
			Component form = this;
			while (form.parent != null) {
				form = form.parent;
			}
			if (!(form instanceof Form)) {
				form = UIManager.currentForm();
			}
			String[] param = new String[on_click.length - 1];
			System.arraycopy(on_click, 1, param, 0, param.length);
			Huale.script.click(form, this, Byte.parseByte(on_click[0]), param);
		}
		return true;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float x() {
		return x;
	}

	public float y() {
		return y;
	}

	public int width() {
		return width;
	}

	public int height() {
		return height;
	}

	public float globalx() {
		return parent == null ? x : parent.globalx() + x;
	}

	public float globaly() {
		return parent == null ? y : parent.globaly() + y;
	}

	public void setWidthHeight(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setRect(float x, float y, float width, float height) {
		setPosition(x, y);
		setWidthHeight((int)width, (int)height);
	}

	/** The pivot of scale and rotation, in local units. */
	public void setCenterPoint(float cx, float cy) {
		this.cx = cx;
		this.cy = cy;
	}

	public void setScale(float px, float py, float sx, float sy) {
		setCenterPoint(px, py);
		scaleX = sx;
		scaleY = sy;
	}

	public void setRotate(float degrees) {
		rotation = degrees;
	}

	public void setRotate(float px, float py, float degrees) {
		setCenterPoint(px, py);
		rotation = degrees;
	}

	/** 0..1, for this node's own texture; children keep theirs. */
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float getAlpha() {
		return alpha;
	}

	public void clonePosition(Component src) {
		setRect(src.x, src.y, src.width, src.height);
	}

	/**
	 * Takes the texture; the size stays as it is.
	 */
	public void setTexture(HualeTexture t) {
		if (texture != null && texture != t) {
			texture.dispose();
		}
		texture = t;
		if (t != null) {
			t.setParent(this);
		}
	}

	/**
	 * Called while painting for each animation sprite that carries a particle; x and y are the
	 * animation's anchor in GL units.
	 */
	public void setParticle(float x, float y, int particleId) {
		if (particle == null) {
			AnimationTexture t = texture instanceof AnimationTexture ? (AnimationTexture)texture : null;
			particle = new HualeParticle(x, y, particleId, t == null ? 1 : t.mode, t == null ? 0 : t.n, this);
			if (particleListener != null) {
				particle.addEventListener(particleEvent, particleListener);
			}
		}
		particle.draw(Huale.batch, x, y);
	}

	@Override
	public void addEventListener(int what, HualeEvent.IEventListener l, Object... data) {
		events |= what;
		HualeEventHandler.addEventListener(what, this, l);
	}

	/**
	 * The particle is made on its first paint; the listener is handed to it then.
	 */
	public void addParticleEventListener(int what, HualeEvent.IEventListener l) {
		particleEvent = what;
		particleListener = l;
		if (particle != null) {
			particle.addEventListener(what, l);
		}
	}

	/**
	 * Copies geometry, name, id, state and a copy of the texture; not the children or the click.
	 */
	public void clone(Component src) {
		setRect(src.x, src.y, src.width, src.height);
		name = src.name;
		id = src.id;
		valid = src.valid;
		clickable = src.clickable;
		alpha = src.alpha;
		scaleX = src.scaleX;
		scaleY = src.scaleY;
		rotation = src.rotation;
		setCenterPoint(src.cx, src.cy);
		setTexture(src.texture == null ? null : src.texture.copy());
	}

	/**
	 * Fires event 4 when it has listeners, then frees the texture, the children and the particle.
	 */
	public void dispose() {
		if ((events & 4) != 0) {
			HualeEventHandler.execute(this, 4);
		}
		HualeEventHandler.rmEventListener(-1, this, null);
		if (texture != null) {
			texture.dispose();
		}
		for (Component c : subs) {
			c.dispose();
		}
		if (particle != null) {
			synchronized (Huale.bitmapNameList) {
				Huale.disposes.add(particle);
			}
			particle = null;
		}
	}

	/**
	 * The engine's own forms, then the script's classes.
	 */
	public static Component customComponent(Component parent, String className) {
		if (className.equals("Splash")) {
			return new Splash(parent);
		}
		if (className.equals("LoaderUI")) {
			return new LoaderUI(parent);
		}
		return Huale.script.customComponent(parent, className);
	}

	public static Component parseXml(String formname) {
		return parseXml(new Form(null), formname);
	}

	/**
	 * Fills target from xml/&lt;formname&gt;.xml and names it formname. The root element is the form,
	 * each child element a component, nested to any depth. Attributes, all optional:
	 * <ul>
	 * <li>id (the form id), name, class (a custom class, see customComponent);</li>
	 * <li>x, y, width, height: relative to the parent; without a size a node with an animation takes
	 * the size of the action's first frame;</li>
	 * <li>anim and action (an animation action), frame (hold that frame); or text (a text spec, see
	 * HualeTexture.createText);</li>
	 * <li>click (the click code) and param (its parameters, comma separated);</li>
	 * <li>valid="false" hides the node; clickable (default: true with a click).</li>
	 * </ul>
	 * Each child's initialize() runs when its subtree is built; then the script's initialize and the
	 * form's own run.
	 */
	public static Component parseXml(Component target, String formname) {
		XmlReader.Element root = new XmlReader().parse(Utils.read(formname + ".xml", Utils.FILE_TYPE_XML));
		target._read(root);
		target.name = formname;
		Huale.script.initialize(target);
		target.initialize();
		return target;
	}

	private void _read(XmlReader.Element e) {
		id = e.getIntAttribute("id", id);
		name = e.getAttribute("name", name);
		x = e.getFloatAttribute("x", x);
		y = e.getFloatAttribute("y", y);
		width = e.getIntAttribute("width", width);
		height = e.getIntAttribute("height", height);
		if (e.getAttribute("anim", null) != null) {
			int action = e.getIntAttribute("action", 0);
			AnimationTexture t = new AnimationTexture(e.getAttribute("anim"), action);
			if (e.getAttribute("frame", null) != null) {
				t.setPlayMode((byte)4, (short)e.getIntAttribute("frame"));
			}
			setTexture(t);
			if (e.getAttribute("width", null) == null && t.anim != null) {
				try {
					Rect r = t.anim.RE_GetCurFrameRect(action, false);
					setWidthHeight(r.width(), r.height());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (e.getAttribute("text", null) != null) {
			setTexture(HualeTexture.createText(e.getAttribute("text")));
		}
		if (e.getAttribute("click", null) != null) {
			String param = e.getAttribute("param", "");
			on_click = (e.getAttribute("click") + (param.length() > 0 ? "," + param : "")).split(",");
			clickable = true;
		}
		valid = e.getBooleanAttribute("valid", valid);
		clickable = e.getBooleanAttribute("clickable", clickable);
		for (int i = 0; i < e.getChildCount(); i++) {
			XmlReader.Element ce = e.getChild(i);
			String cls = ce.getAttribute("class", null);
			Component c = cls == null ? new Component(this) : customComponent(this, cls);
			c._read(ce);
			addDisplayable(c);
			c.initialize();
		}
	}
}
