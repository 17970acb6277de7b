#!/usr/bin/env python3
"""Explode AARs and rewrite their res/ folders (built for a newer aapt2) into a form Debian's aapt2 2.19 accepts
with Debian's API 29 framework-res.apk (the rewrites also keep the res readable by aapt v1).
usage: fixres.py AAR_DIR OUT_DIR
  AAR_DIR/*.aar -> OUT_DIR/<name>/{classes.jar,libs/,AndroidManifest.xml,res/}
  OUT_DIR/packages.txt: colon-separated package names of the AARs that have res/ (for aapt --extra-packages)
Rewrites applied to every res/**/*.xml:
 - <id name="x"/>                       -> <item type="id" name="x"/>
 - <macro name="m">V</macro>            -> removed; every @macro/m is replaced by V
 - <dimen name="d">30%</dimen>          -> <item name="d" type="dimen">30%</item> (fractions)
 - <attr format=".." name="android:a">  -> <attr name="android:a"> (framework attrs keep their own format)
 - "@id/x" in non-values files          -> "@+id/x" (aapt v1 resolves ids file by file)
 - res/*-v31 .. -v39 folders            -> left out (they name API 31+ framework resources that Debian's API 29
                                           framework-res.apk lacks; the default folders serve instead)
 - <attr name="android:lStar"/>         -> removed (API 31 attribute); the build then points
                                           R.styleable.ColorStateListItem_android_lStar at ColorStateListItem_lStar
"""
import os, re, shutil, sys, zipfile
src, dst = sys.argv[1], sys.argv[2]
macro_def = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
id_tag = re.compile(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)')
pct_dimen = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>')
fmt_android = re.compile(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"')
fmt_android2 = re.compile(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"')
if os.path.exists(dst): shutil.rmtree(dst)
aars = sorted(f for f in os.listdir(src) if f.endswith('.aar'))
files = {}   # (lib, relpath) -> bytes
pkgs = []
for aar in aars:
    lib = aar[:-4]
    with zipfile.ZipFile(os.path.join(src, aar)) as z:
        for n in z.namelist():
            if n.endswith('/'): continue
            if re.match(r'res/[^/]*-v3\d', n): continue
            if n == 'classes.jar' or n.startswith('libs/') and n.endswith('.jar') or n == 'AndroidManifest.xml' or n.startswith('res/'):
                files[(lib, n)] = z.read(n)
    man = files.get((lib, 'AndroidManifest.xml'), b'').decode('utf-8')
    m = re.search(r'package="([^"]+)"', man)
    if m and any(k[0] == lib and k[1].startswith('res/') for k in files):
        pkgs.append(m.group(1))
macros = {}
for (lib, n), b in files.items():
    if n.startswith('res/values') and n.endswith('.xml'):
        for m in macro_def.finditer(b.decode('utf-8')):
            macros[m.group(1)] = m.group(2).strip()
def expand(v, depth=0):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: expand(macros[m.group(1)], depth + 1), v) if depth < 10 else v
for (lib, n), b in files.items():
    if n.startswith('res/') and n.endswith('.xml'):
        t = b.decode('utf-8')
        t = macro_def.sub('', t)
        t = id_tag.sub(r'<item type="id" name="\1"/>', t)
        t = pct_dimen.sub(r'<item name="\1" type="dimen">\2</item>', t)
        t = fmt_android.sub(r'<attr name="\1"', t)
        t = fmt_android2.sub(r'<attr name="\1"', t)
        t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
        if '@macro/' in t: t = expand(t)
        if not n.startswith('res/values'):
            t = t.replace('"@id/', '"@+id/')
        b = t.encode('utf-8')
    p = os.path.join(dst, lib, n)
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'wb').write(b)
open(os.path.join(dst, 'packages.txt'), 'w').write(':'.join(sorted(set(pkgs))))
print(f"fixres: {len(aars)} AARs, {len(pkgs)} with resources, {len(macros)} macros expanded")
