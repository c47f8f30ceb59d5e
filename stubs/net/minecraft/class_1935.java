// Stand-in for Minecraft's ItemConvertible (class_1935): what blocks and items both are.
package net.minecraft;

public interface class_1935 {}
