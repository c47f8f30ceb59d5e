// Stand-in for Minecraft's CommandRegistryAccess (class_7157), handed to command callbacks.
package net.minecraft;

public class class_7157 {}
