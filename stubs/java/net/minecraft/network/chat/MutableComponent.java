// Stand-in for Minecraft.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting format : formats) style = style.applyFormat(format);
        return this;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public Style getStyle() { return style; }

    @Override
    public String getString() { return render(false); }

    /** The text with its appended texts; with links, a page link is shown as "[page N]". */
    public String render(boolean links) {
        StringBuilder out = new StringBuilder(text != null ? text : translate(links));
        if (links && style.clickEvent() != null) out.append(" [page ").append(style.clickEvent().value()).append(']');
        for (Component sibling : siblings) out.append(sibling instanceof MutableComponent m ? m.render(links) : sibling.getString());
        return out.toString();
    }

    private String translate(boolean links) {
        String pattern = Language.getInstance().getOrDefault(key);
        Object[] rendered = Arrays.stream(args).map(arg -> arg instanceof MutableComponent c ? c.render(links) : String.valueOf(arg)).toArray();
        try {
            // String.format accepts every Java format, while the game's translations read only %s,
            // %n$s and %%.
            return String.format(pattern, rendered);
        } catch (IllegalFormatException exception) {
            return pattern;
        }
    }
}
