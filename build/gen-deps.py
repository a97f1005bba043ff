#!/usr/bin/env python3
"""Flatten the Android dependency closure into pom.xml (run once after editing android-deps.txt).

Why: AndroidX/Material POMs name many AAR dependencies without <type>aar</type> (Maven then
looks for a .jar that does not exist) and use Gradle-style exact ranges like [2.11.1] that make
Maven's conflict resolution fail.  So the closure is resolved here the way Gradle does it
(highest version wins, group constraints from <dependencyManagement> applied, the AAR/JAR type
taken from each POM's <packaging>, KMP root artifacts replaced by their -android/-jvm variant),
and written between the BEGIN/END gen-deps markers of pom.xml as non-transitive dependencies.
Only androidx.*/com.google.android.material artifacts and AARs are expanded; other plain jars are
emitted as normal (transitive) Maven dependencies.  org.jetbrains.kotlin:* is left to the pom.
POMs missing from ~/.m2 are fetched with `mvn dependency:resolve` on a scratch pom.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser('~/.m2/repository')
SCRATCH = os.path.join(HERE, 'target', 'gen-deps')
EXCL = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'

def vkey(v):
    out = []
    for t in re.split(r'[.\-]', v):
        if t.isdigit():
            out.append((2, int(t), ''))
        else:
            m = re.match(r'([a-zA-Z]+)(\d*)$', t)
            q = {'alpha': 0, 'beta': 1, 'rc': 2}.get(m.group(1).lower(), -1) if m else -1
            out.append((0, q, int(m.group(2) or 0) if m else 0))
    return out + [(1, 0, '')]          # release > any qualifier

def vmax(a, b):
    if a is None: return b
    if b is None: return a
    return a if vkey(a) >= vkey(b) else b

def pom_path(g, a, v):
    return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')

def fetch(coords):
    os.makedirs(SCRATCH, exist_ok=True)
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>pom</type>{EXCL}</dependency>\n' for g, a, v in sorted(coords))
    with open(os.path.join(SCRATCH, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>x</groupId><artifactId>gen-deps</artifactId><version>1</version>'
                f'<dependencies>\n{deps}</dependencies></project>\n')
    r = subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(SCRATCH, 'pom.xml'), 'dependency:resolve'],
                       capture_output=True, text=True)
    if r.returncode:
        sys.exit('fetching POMs failed:\n' + r.stdout[-3000:])

def strip_ns(root):
    for e in root.iter():
        e.tag = e.tag.split('}')[-1]
    return root

_cache = {}
def pom(g, a, v):
    k = (g, a, v)
    if k not in _cache:
        p = pom_path(g, a, v)
        if not os.path.exists(p):
            return None
        r = strip_ns(ET.parse(p).getroot())
        props = {'project.version': v, 'version': v, 'pom.version': v}
        for e in r.findall('properties/*'):
            props[e.tag] = (e.text or '').strip()
        def sub(s):
            return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), (s or '').strip())
        def deps(path):
            out = []
            for d in r.findall(path):
                dv = sub(d.findtext('version'))
                m = re.match(r'^[\[(]([^,\])]+)', dv)       # [x] or [x,y) -> x
                out.append(dict(g=sub(d.findtext('groupId')), a=sub(d.findtext('artifactId')),
                                v=m.group(1).strip() if m else dv, scope=d.findtext('scope') or 'compile',
                                type=d.findtext('type') or 'jar', optional=(d.findtext('optional') or '') == 'true'))
            return out
        _cache[k] = dict(packaging=(r.findtext('packaging') or 'jar').strip(),
                         deps=deps('dependencies/dependency'),
                         constraints=deps('dependencyManagement/dependencies/dependency'))
    return _cache[k]

def expand(g, a, info):
    return g.startswith('androidx.') or g.startswith('com.google.android.material') or \
        (info is not None and info['packaging'] == 'aar')

def main():
    roots = []
    for line in open(os.path.join(HERE, 'build', 'android-deps.txt')):
        line = line.split('#')[0].strip()
        if line:
            g, a, v = line.split(':')[:3]
            roots.append((g, a, v))
    sel = {}
    for _ in range(50):
        want, cons, reach, missing, kotlin, warn = {}, {}, set(), set(), None, set()
        for g, a, v in roots:
            want[(g, a)] = vmax(want.get((g, a)), v)
        stack = [(g, a) for g, a, _ in roots]
        while stack:
            ga = stack.pop()
            if ga in reach:
                continue
            reach.add(ga)
            v = sel.get(ga) or want[ga]
            info = pom(ga[0], ga[1], v)
            if info is None:
                missing.add((ga[0], ga[1], v)); continue
            for d in info['deps']:
                if not expand(ga[0], ga[1], info) and not (      # plain jar: follow only its KMP variant
                        d['g'] == ga[0] and d['a'] in (ga[1] + '-android', ga[1] + '-jvm')):
                    continue
                if d['optional'] or d['scope'] not in ('compile', 'runtime'):
                    continue
                if d['g'] == 'org.jetbrains.kotlin':       # kotlin-stdlib is pinned in the pom
                    if d['a'].startswith('kotlin-stdlib') and d['v'] and '${' not in d['v']:
                        kotlin = vmax(kotlin, d['v'])
                    continue
                if not d['v'] or '${' in d['v']:          # parent/BOM-managed: not followed
                    warn.add(f"{ga[0]}:{ga[1]}:{v} -> {d['g']}:{d['a']} has no literal version; list it in android-deps.txt")
                    continue
                dga = (d['g'], d['a'])
                want[dga] = vmax(want.get(dga), d['v'])
                stack.append(dga)
            for c in info['constraints']:
                if c['scope'] != 'import' and c['v']:
                    cons[(c['g'], c['a'])] = vmax(cons.get((c['g'], c['a'])), c['v'])
        if missing:
            print(f'fetching {len(missing)} POMs ...', file=sys.stderr)
            fetch(missing); continue
        new = {ga: vmax(want[ga], cons.get(ga)) for ga in reach}
        if new == sel:
            break
        sel = new
    else:
        sys.exit('no fixpoint')

    for w in sorted(warn):
        print('WARNING:', w, file=sys.stderr)
    lines, skipped = [], []
    for (g, a), v in sorted(sel.items()):
        info = pom(g, a, v)
        # KMP root (e.g. lifecycle-runtime -> lifecycle-runtime-android): keep only the variant
        if any(d['g'] == g and d['a'] in (a + '-android', a + '-jvm') for d in info['deps']):
            skipped.append(f'{g}:{a}:{v}'); continue
        t = '<type>aar</type>' if info['packaging'] == 'aar' else ''
        ex = EXCL if expand(g, a, info) else ''
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
                     f'<version>{v}</version>{t}{ex}</dependency>')
    block = ('    <!-- BEGIN gen-deps: generated by build/gen-deps.py from android-deps.txt; '
             f'{len(lines)} artifacts; highest kotlin-stdlib requested: {kotlin} -->\n'
             + '\n'.join(lines) + '\n    <!-- END gen-deps -->')
    pf = os.path.join(HERE, 'pom.xml')
    text = open(pf).read()
    new_text, n = re.subn(r'    <!-- BEGIN gen-deps.*?<!-- END gen-deps -->', lambda m: block, text, flags=re.S)
    if n != 1:
        sys.exit('markers not found in pom.xml')
    open(pf, 'w').write(new_text)
    print(f'{len(lines)} dependencies written (KMP roots skipped: {len(skipped)}); '
          f'highest kotlin-stdlib requested by AndroidX/AAR POMs: {kotlin}')

if __name__ == '__main__':
    main()
