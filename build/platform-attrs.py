#!/usr/bin/env python3
"""Puts the newer platforms' attributes that build/library-res.py dropped from the libraries'
<declare-styleable>s back into the generated R classes, so that the libraries' classes find the
R.styleable fields that they were compiled against (such as ColorStateListItem_android_lStar).
Android 10's aapt doesn't know these attributes; their ids come from the android-all jar that the
tests run on. Each array stays sorted by id, as the platform reads it, and its indexes follow.

Usage: build/platform-attrs.py GENERATED_R_DIR DROPPED_ATTRS_FILE ANDROID_ALL_JAR
"""
import os, re, subprocess, sys

GEN, DROPPED, JAR = sys.argv[1:4]
wanted = {}
for line in open(DROPPED):
    styleable, attr = line.split()
    wanted.setdefault(styleable.replace('.', '_'), []).append(attr)
if not wanted:
    sys.exit(0)
javap = subprocess.run(['javap', '-constants', '-cp', JAR, 'android.R$attr'], capture_output=True, text=True, check=True).stdout
ids = {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', javap)}


def patch(text):
    def block(m):
        name, body, rest = m.group(1), m.group(2), m.group(3)
        new = [a for a in wanted.get(name, []) if a in ids and ('int %s_android_%s =' % (name, a)) not in rest]
        if not new:
            return m.group(0)
        old = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', body)]
        merged = sorted(old + [ids[a] for a in new])
        index = {i: merged.index(v) for i, v in enumerate(old)}
        rest = re.sub(r'(int %s_\w+ = )(\d+);' % name, lambda f: '%s%d;' % (f.group(1), index[int(f.group(2))]), rest)
        rest += ''.join('        public static final int %s_android_%s = %d;\n' % (name, a, merged.index(ids[a])) for a in new)
        return 'public static final int[] %s = {\n            %s\n        };%s' % (
            name, ', '.join('0x%08x' % v for v in merged), rest)
    return re.sub(r'public static final int\[\] (\w+) = \{(.*?)\};(.*?)(?=        public static final int\[\] |    \}\n)',
                  block, text, flags=re.S)


for d, _, fs in os.walk(GEN):
    for f in fs:
        if f == 'R.java':
            path = os.path.join(d, f)
            text = open(path, encoding='utf-8').read()
            new = patch(text)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
