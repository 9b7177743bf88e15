// Stand-in for Forge: whether template names get the class name as prefix (the stand-in has no templates).
package net.minecraftforge.gametest;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PrefixGameTestTemplate { boolean value(); }
