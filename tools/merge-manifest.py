#!/usr/bin/env python3
"""Merges the components that library manifests declare into the app's manifest, as the Android
Gradle plugin's manifest merger does for an APK: each <application> child of every AAR's manifest
(providers, services, receivers, activities) comes in once, by name; the meta-data of entries with
the same name are joined. ${applicationId} becomes the app's package and tools: attributes go.
Usage: merge-manifest.py APP_MANIFEST OUT AAR_MANIFEST..."""
import re, sys
import xml.etree.ElementTree as ET

ANDROID = "http://schemas.android.com/apk/res/android"
TOOLS = "http://schemas.android.com/tools"
ET.register_namespace("android", ANDROID)
ET.register_namespace("tools", TOOLS)
NAME = "{%s}name" % ANDROID

app_manifest, out, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
tree = ET.parse(app_manifest)
package = tree.getroot().get("package")
application = tree.getroot().find("application")
entries = {(c.tag, c.get(NAME)): c for c in application}

for path in libs:
    text = open(path, encoding="utf-8").read().replace("${applicationId}", package)
    lib_application = ET.fromstring(text).find("application")
    for child in (lib_application if lib_application is not None else []):
        for element in child.iter():
            for attribute in [a for a in element.attrib if a.startswith("{%s}" % TOOLS)]:
                del element.attrib[attribute]
        key = (child.tag, child.get(NAME))
        if key not in entries:
            entries[key] = child
            application.append(child)
        else:
            names = {m.get(NAME) for m in entries[key] if m.tag == "meta-data"}
            entries[key].extend(m for m in child if m.tag == "meta-data" and m.get(NAME) not in names)

tree.write(out, encoding="utf-8", xml_declaration=True)
