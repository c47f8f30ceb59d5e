// Stand-in for Minecraft's BlockHitResult (class_3965): where a use hit, which the mod never reads.
package net.minecraft;

public class class_3965 {}
