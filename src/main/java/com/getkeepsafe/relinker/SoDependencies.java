/*
 * Static table from a native library name to the names it lists as dependencies, filled once in
 * the class initializer. The lists are not uniformly transitive. Some entries, such as
 * facedetectcontext, repeat their dependencies' own dependencies, while others, such as westeros,
 * list daenerys alone and need its entry followed. Names such as ffmpeg, aegon, openal or freetype
 * appear only as values and have no entry, so get returns null for them.
 */
package com.getkeepsafe.relinker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoDependencies {
    /**
     * Public mutable HashMap; a second put for the same name would replace the first list rather
     * than merge with it.
     */
    public static final Map<String, List<String>> graph = new HashMap<>();
    static {
        // Each list is a fixed-size Arrays.asList view, so add or remove on it throws
        // UnsupportedOperationException, while set still works.
        graph.put("kdiff", Arrays.asList("c++_shared"));
        // Following ktrace's entry below adds only c++_shared, which is already listed, so klink's
        // full set is these four names.
        graph.put("klink", Arrays.asList("protobuf-lite", "ktrace", "aegon", "c++_shared"));
        graph.put("hodor", Arrays.asList("aegon", "ffmpeg", "c++_shared"));
        graph.put("runtime-optimize", Arrays.asList("plt-base", "c++_shared"));
        // Lists plt-base without c++_shared, which is reached only through plt-base's own entry
        // further down.
        graph.put("memory-monitor", Arrays.asList("plt-base"));
        graph.put("godzilla", Arrays.asList("c++_shared"));
        // Lists plt-unwind but not plt-base; plt-base comes in only by following plt-unwind's
        // entry.
        graph.put("cpu-monitor", Arrays.asList("plt-unwind", "c++_shared"));
        graph.put("knsc", Arrays.asList("plt-base", "plt-unwind", "shadowhook", "c++_shared"));
        graph.put("native_bitmap", Arrays.asList("plt-base", "c++_shared"));
        graph.put("crash_dump", Arrays.asList("plt-base", "plt-unwind", "c++_shared"));
        graph.put("exception-handler", Arrays.asList("plt-base", "plt-unwind", "c++_shared"));
        graph.put("kscudo", Arrays.asList("plt-base", "kmalloc_loader", "c++_shared"));
        graph.put("native_bitmap_nougat", Arrays.asList("plt-base", "c++_shared"));
        graph.put("plt-hack", Arrays.asList("plt-base", "c++_shared"));
        graph.put("plt-base", Arrays.asList("c++_shared"));
        graph.put("kmalloc_loader", Arrays.asList("c++_shared"));
        graph.put("matrix-memoryhook", Arrays.asList("matrix-hookcommon", "c++_shared"));
        graph.put("matrix-hookcommon", Arrays.asList("c++_shared"));
        graph.put("mmkv", Arrays.asList("c++_shared"));
        graph.put("ktrace", Arrays.asList("c++_shared"));
        graph.put("ksse", Arrays.asList("c++_shared"));
        graph.put("w532", Arrays.asList("c++_shared"));
        graph.put("koom-thread", Arrays.asList("plt-base", "plt-unwind", "c++_shared"));
        graph.put("kwsgmain", Arrays.asList("c++_shared"));
        graph.put("yuv", Arrays.asList("c++_shared"));
        graph.put("protobuf-lite", Arrays.asList("c++_shared"));
        graph.put("koom-java", Arrays.asList("plt-base", "c++_shared"));
        graph.put("AemonPlayer", Arrays.asList("ffmpeg", "KSTMF", "hodor", "c++_shared"));
        graph.put("io-detector", Arrays.asList("plt-base", "plt-unwind", "c++_shared"));
        graph.put("plt-unwind", Arrays.asList("plt-base", "c++_shared"));
        graph.put("koom-jemalloc", Arrays.asList("plt-base", "c++_shared"));
        graph.put("kmalloc", Arrays.asList("plt-base", "kmalloc_loader", "c++_shared"));
        graph.put("uv", Arrays.asList("c++_shared"));
        // Neither this entry nor KSTMF's lists c++_shared; KSTMF leads only to ffmpeg, which has
        // no entry.
        graph.put("ksvideoprocessor", Arrays.asList("yuv", "ffmpeg", "KSTMF"));
        graph.put("KSTMF", Arrays.asList("ffmpeg"));
        graph.put("kwaiheif", Arrays.asList("ffmpeg", "yuv", "c++_shared"));
        graph.put("kwaiaudio", Arrays.asList("ffmpeg_full", "ksaudioprocesslib", "c++_shared"));
        graph.put("kwai-v8-lite", Arrays.asList("c++_shared"));
        graph.put("mmu_new_lib", Arrays.asList("yuv", "c++_shared"));
        graph.put("krtcengine", Arrays.asList("ffmpeg_full", "uv", "protobuf-lite", "aegon", "yuv", "ykit", "c++_shared"));
        graph.put("kwai-v8", Arrays.asList("c++_shared"));
        graph.put("ksp2p", Arrays.asList("c++_shared"));
        graph.put("daenerys", Arrays.asList("yuv", "protobuf-lite", "ksaudioprocesslib", "turbojpeg", "ffmpeg_full", "KSTMF", "c++_shared"));
        // Besides ykit, lists daenerys plus a copy of daenerys's own list, so a resolver meets
        // each of those names twice and must tolerate repeats.
        graph.put("facedetectcontext", Arrays.asList("ykit", "daenerys", "yuv", "protobuf-lite", "ksaudioprocesslib", "turbojpeg", "ffmpeg_full", "KSTMF", "c++_shared"));
        graph.put("ksaudioprocesslib-dl", Arrays.asList("tensorflow-lite", "ksaudioprocesslib", "c++_shared"));
        graph.put("ksaudioprocesslib", Arrays.asList("c++_shared"));
        graph.put("devicepersonasdkjni", Arrays.asList("ffmpeg_full", "yuv", "c++_shared"));
        // kwai-v8 is the only one of these three with an entry, and it leads only to c++_shared.
        graph.put("frogengine", Arrays.asList("openal", "kwai-v8", "ffmpeg"));
        graph.put("ffmpeg_full", Arrays.asList("c++_shared"));
        graph.put("opencv_world", Arrays.asList("c++_shared"));
        // klsf has no entry; yuv and opencv_world each lead only to c++_shared.
        graph.put("ykit", Arrays.asList("yuv", "opencv_world", "klsf", "c++_shared"));
        graph.put("ksuploaderjni", Arrays.asList("uv", "ykit", "c++_shared"));
        graph.put("CGE", Arrays.asList("PNG", "c++_shared"));
        // ksvideorendersdkjni comes first, and the rest of this list repeats ksvideorendersdkjni's
        // own list with ksaudioprocesslib-dl added.
        graph.put("ksaudioprocessorplugin", Arrays.asList("ksvideorendersdkjni", "ksaudioprocesslib-dl", "ksaudioprocesslib", "protobuf-lite", "yuv", "turbojpeg", "CGE", "ykit", "FaceMagic", "ffmpeg_full", "c++_shared"));
        graph.put("visionengine", Arrays.asList("opencv_world", "tensorflow-lite", "ykit", "c++_shared"));
        graph.put("kscapekitjni", Arrays.asList("visionengine", "c++_shared"));
        graph.put("ksvideorendersdkjni", Arrays.asList("ksaudioprocesslib", "protobuf-lite", "yuv", "turbojpeg", "CGE", "ykit", "FaceMagic", "ffmpeg_full", "c++_shared"));
        // Same pattern as ksaudioprocessorplugin, with visionengine in place of
        // ksaudioprocesslib-dl.
        graph.put("ksvisionengineplugin", Arrays.asList("ksvideorendersdkjni", "visionengine", "ksaudioprocesslib", "protobuf-lite", "yuv", "turbojpeg", "CGE", "ykit", "FaceMagic", "ffmpeg_full", "c++_shared"));
        // FaceMagic reaches CGE both directly and through gorgeous, and CGE leads on to PNG, which
        // has no entry.
        graph.put("FaceMagic", Arrays.asList("gorgeous", "CGE", "opencv_world", "klsf", "spine", "protobuf-lite", "skwai", "kwai-v8-lite", "c++_shared"));
        graph.put("skwai", Arrays.asList("klsf", "opencv_world", "c++_shared"));
        graph.put("ykit_module_plugin", Arrays.asList("ykit_module", "protobuf-lite", "westeros", "c++_shared"));
        graph.put("spine", Arrays.asList("c++_shared"));
        graph.put("ykit_core_plugin", Arrays.asList("protobuf-lite", "westeros", "ykit", "c++_shared"));
        graph.put("gorgeous", Arrays.asList("CGE", "opencv_world", "c++_shared"));
        graph.put("ykit_plugin", Arrays.asList("protobuf-lite", "westeros", "ykit", "c++_shared"));
        graph.put("audioplugin", Arrays.asList("westeros", "ksaudioprocesslib", "protobuf-lite", "daenerys", "c++_shared"));
        graph.put("customplugin", Arrays.asList("westeros", "protobuf-lite", "daenerys", "c++_shared"));
        graph.put("stentorplugin", Arrays.asList("westeros", "protobuf-lite", "daenerys", "c++_shared"));
        // Lists FaceMagic and CGE; following FaceMagic leads to CGE again, so one name can arrive
        // by several paths.
        graph.put("faceless-plugin", Arrays.asList("protobuf-lite", "opencv_world", "westeros", "ykit", "FaceMagic", "CGE", "c++_shared"));
        graph.put("veplugin", Arrays.asList("ykit", "westeros", "visionengine", "protobuf-lite", "daenerys", "c++_shared"));
        // Many plugin entries above list westeros; following it also brings daenerys and, through
        // daenerys, yuv, turbojpeg, ffmpeg_full and others.
        graph.put("westeros", Arrays.asList("protobuf-lite", "daenerys", "c++_shared"));
        graph.put("ykit_module", Arrays.asList("protobuf-lite", "tensorflow-lite", "ykit", "opencv_world", "klsf", "yuv", "c++_shared"));
        // basejni reaches trace both directly and through reactnativejni, whose own list repeats
        // trace.
        graph.put("basejni", Arrays.asList("fb", "fbjni", "trace", "reactnativejni", "c++_shared"));
        graph.put("reactnativeblob", Arrays.asList("fb", "fbjni", "reactnativejni", "reactmarker", "trace", "folly_json", "glog", "c++_shared"));
        graph.put("reactnativejni", Arrays.asList("trace", "fb", "fbjni", "reactmarker", "folly_json", "glog", "c++_shared"));
        graph.put("reactmarker", Arrays.asList("c++_shared"));
        graph.put("kwai-v8-executor", Arrays.asList("fb", "fbjni", "reactnativejni", "kwai-v8", "basejni", "reactmarker", "trace", "folly_json", "glog", "c++_shared"));
        graph.put("kwai-v8-lite-executor", Arrays.asList("fb", "fbjni", "reactnativejni", "kwai-v8-lite", "basejni", "reactmarker", "trace", "folly_json", "glog", "c++_shared"));
        graph.put("fb", Arrays.asList("c++_shared"));
        graph.put("glog", Arrays.asList("c++_shared"));
        graph.put("folly_json", Arrays.asList("glog", "c++_shared"));
        graph.put("react_nativemodule_core", Arrays.asList("fbjni", "reactnativejni", "reactmarker", "trace", "folly_json", "glog", "c++_shared"));
        graph.put("yoga", Arrays.asList("c++_shared"));
        graph.put("turbomodulejsijni", Arrays.asList("reactnativejni", "react_nativemodule_core", "fb", "fbjni", "reactmarker", "folly_json", "c++_shared"));
        graph.put("trace", Arrays.asList("reactmarker", "folly_json", "glog", "c++_shared"));
        // freetype is the sole dependency here and has no entry of its own, so a walk from gcanvas
        // ends after one step.
        graph.put("gcanvas", Arrays.asList("freetype"));

    }
}
