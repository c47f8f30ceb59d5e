/*
 * Stores one JSON record per generator at chgenerators_data/<regionX>_<regionZ>/<uuid>.json
 * beneath a directory taken from the world's server. Delete rebuilds the same path from position
 * and UUID, so it must get the same pair used when saving. The dimension is stored inside the file
 * but is not part of the path.
 */
package me.peltanex.createhive.generators.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

public class GeneratorFileManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void saveGenerator(class_1937 world, class_2338 pos, UUID uuid, String filterId) {
        File base = new File(world.method_8503().method_3831(), "chgenerators_data");
        // An arithmetic shift by 9 floors the coordinate divided by 512: x=1000 gives 1, x=-1
        // gives -1 and x=-513 gives -2, so negative coordinates never share folder 0.
        int regionX = pos.method_10263() >> 9;
        int regionZ = pos.method_10260() >> 9;
        File regionFolder = new File(base, regionX + "_" + regionZ);
        regionFolder.mkdirs();

        File file = new File(regionFolder, uuid + ".json");

        Map<String,Object> data = new HashMap<>();
        data.put("uuid", uuid.toString());
        data.put("x", pos.method_10263());
        data.put("y", pos.method_10264());
        data.put("z", pos.method_10260());
        data.put("dimension", world.method_27983().method_29177().toString());
        data.put("filter", filterId);

        // FileWriter truncates, so saving again for the same UUID replaces the earlier record.
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(data, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteGenerator(class_1937 world, UUID uuid, class_2338 pos) {
        File base = new File(world.method_8503().method_3831(), "chgenerators_data");
        int regionX = pos.method_10263() >> 9;
        int regionZ = pos.method_10260() >> 9;
        File regionFolder = new File(base, regionX + "_" + regionZ);
        File file = new File(regionFolder, uuid + ".json");
        if (file.exists()) file.delete();
    }
}
